/*
 * Shows the current user's name, ID-card number and phone, and on submit records an application
 * both locally and on the server. The local record is a JSON array of Kaiju4 entries kept in
 * shared preferences under "kaijuJson". Each submit appends one entry valid for 180 days, then
 * calls submitRequestList with type "3". A "true" success value opens the application list, and
 * any other outcome shows an error toast. With no current user, nothing is shown or submitted.
 */
package com.eltetor.integrate.ty.modules.server;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.Kaiju4;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.RequsetInfo;
import com.eltetor.integrate.ty.common.intf.biz.RealEstateHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.utils.BottomPopup;
import com.eltetor.integrate.ty.common.utils.MyTimeUtils;
import com.eltetor.integrate.ty.common.utils.MyToastUtils;
import com.eltetor.integrate.ty.common.view.SelectRowView;
import com.eltetor.integrate.ty.common.view.SubmitButton;
import com.eltetor.integrate.ty.modules.realestate.applyfor.ApplyforActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Kaiju2Activity extends BaseActivity implements View.OnClickListener {

    private LinearLayout main_layout;
    private SelectRowView name_srv, //姓名
            idcard_srv,//身份证
            phone_srv;//手机号
    private SubmitButton submit_sb;

    /**
     * Built lazily on the first showGenderPopup call and reused on later calls.
     */
    private BottomPopup genderPopup;

    private RealEstateHttp realEstateHttp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kaiju2);

        initWidget();
        initData();
    }

    @Override
    protected void initInstance() {
        // The only place realEstateHttp is created; the submit handler depends on it.
        realEstateHttp = new RealEstateHttp(this);
    }

    @Override
    protected void initWidget() {
        main_layout = (LinearLayout) findViewById(R.id.main_layout);
        name_srv = (SelectRowView) findViewById(R.id.name_srv);
        idcard_srv = (SelectRowView) findViewById(R.id.idcard_srv);
        phone_srv = (SelectRowView) findViewById(R.id.phone_srv);

        submit_sb = (SubmitButton) findViewById(R.id.submit_sb);
        submit_sb.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // currentUser and spUtils are not declared in this class, and the base class's initData
        // runs before currentUser is read.
        super.initData();
        if (currentUser != null) {
            // The "" + prefix turns a null field into the text "null" rather than passing null to
            // the row.
            name_srv.setContentText("" + currentUser.getUserName());
            idcard_srv.setContentText("" + currentUser.getIdCard());
            phone_srv.setContentText("" + currentUser.getTelephone());
        }
    }

    private void showGenderPopup() {
        if (genderPopup == null) {
            String[] genderArray = getResources().getStringArray(R.array.genders);
            List<String> genderList = new ArrayList<>();
            for (int i = 0; i < genderArray.length; i++) {
                genderList.add(genderArray[i]);
            }
            // The gender names come from the genders string array, copied one by one into a list
            // for the popup, which is anchored to main_layout.
            genderPopup = new BottomPopup(this, genderList, main_layout);
            genderPopup.setItemClickListener(new BottomPopup.ItemClickListener() {
                @Override
                public void onClick(int position) {

                }
            });
        }

        genderPopup.showPopup();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.submit_sb:

                if(currentUser != null) {
                    // 将申领情况保存到本地
                    Kaiju4 kaiju4 = new Kaiju4();
                    kaiju4.setName(currentUser.getUserName());
                    kaiju4.setIdcard(currentUser.getIdCard());
                    // 获取当前时间
                    Date date = new Date();
                    kaiju4.setStartTime(MyTimeUtils.dateToStr(date));
                    // 有效时间
                    Calendar ca = Calendar.getInstance();
                    ca.setTime(new Date());
                    // Calendar.add rolls over the year end. A start on day 300 of a 365-day year
                    // ends on day 115 of the next year, since 300 + 180 − 365 = 115.
                    ca.add(Calendar.DAY_OF_YEAR, 180);

                    kaiju4.setEndTime(MyTimeUtils.dateToStr(ca.getTime()));
                    // The id is the current time in milliseconds as decimal text, so two submits
                    // in the same millisecond would share it.
                    kaiju4.setNumberId("" + System.currentTimeMillis());

                    // 从本地获取开局信息
                    String kaijuJson = (String) spUtils.get("kaijuJson", "");
                    List<Kaiju4> kaiju4List;
                    // A missing or empty preference starts a new list. Otherwise the stored array
                    // is parsed, appended to, and rewritten whole.
                    if (!TextUtils.isEmpty(kaijuJson)) {
                        kaiju4List = JSON.parseArray(kaijuJson, Kaiju4.class);
                    } else {
                        kaiju4List = new ArrayList<>();
                    }

                    kaiju4List.add(kaiju4);
                    // The entry is saved before the server call, so it stays stored even when the
                    // submit fails.
                    spUtils.put("kaijuJson", JSON.toJSONString(kaiju4List));

                    realEstateHttp.submitRequestList("3", currentUser.getUserName(), currentUser.getIdCard(), new RequestListener<RequsetInfo>() {
                        @Override
                        public void onSuccess(RequsetInfo requsetInfo) {
                            // The success flag is compared as the string "true", not as a boolean.
                            if (requsetInfo.getSuccess().equals("true")) {
                                startActivity(new Intent(Kaiju2Activity.this, ApplyforActivity.class));
                            } else {
                                MyToastUtils.showShort(Kaiju2Activity.this, "提交出错");
                            }
                        }

                        @Override
                        public void onFailure(OkHttpException e) {
                            MyToastUtils.showShort(Kaiju2Activity.this, "提交出错");
                        }
                    });
                }


                break;
        }
    }
}
