/*
 * Collects a name and ID card number, rejects blanks, and runs IDCardUtils.checkIdCard before
 * calling AuthHttp.guoZhengTong11. The id string that comes back goes, with the typed name and
 * number, into a User. toNextSuccess passes that User to GuoZhengTong22Activity under request code
 * 11. A RESULT_OK from that screen is passed on by setting RESULT_OK here and finishing.
 */
package com.eltetor.integrate.ty.modules.auth;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.User;
import com.eltetor.integrate.ty.common.intf.biz.AuthHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.utils.IDCardUtils;
import com.eltetor.integrate.ty.common.utils.MyToastUtils;
import com.eltetor.integrate.ty.common.view.SubmitButton;

public class GuoZhengTong11Activity extends BaseActivity implements View.OnClickListener {

    public static final String tips[] = {"姓名", "身份证号"};

    private EditText name_et, idcard_et;
    private SubmitButton next_sb;

    private AuthHttp authHttp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guozhengtong_11);

        initWidget();
        initData();
    }

    @Override
    protected void initInstance() {
        authHttp = new AuthHttp(this);
    }

    @Override
    protected void initWidget() {
        name_et = (EditText) findViewById(R.id.name_et);
        idcard_et = (EditText) findViewById(R.id.idcard_et);
        next_sb = (SubmitButton) findViewById(R.id.btn_next_step);
        next_sb.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }


    /**
     * The checks run in this order: empty name, empty ID, then ID format. Each returns at the
     * first failure, and the network call runs only when all of them pass.
     */
    private void submit() {
        final String name = name_et.getText().toString().trim();

        if (checkStr(name, 0)) {
            return;
        }

        final String idCard = idcard_et.getText().toString().trim();

        if (checkStr(idCard, 1)) {
            return;
        }

        // checkIdCard receives this activity as well as the number. A false result ends the submit
        // without any message from this method.
        if (!IDCardUtils.checkIdCard(this, idCard)) {
            return;
        }

        authHttp.guoZhengTong11(name, idCard, new RequestListener<String>() {
            @Override
            public void onSuccess(String id) {
                // The returned id string goes straight to toNextSuccess, along with the name and
                // number captured when submit ran.
                toNextSuccess(name, idCard, id);
            }

            @Override
            public void onFailure(OkHttpException e) {
                MyToastUtils.showShort(GuoZhengTong11Activity.this, e.getEmsg());
            }
        });

    }


    /**
     * The User extra under the key "user" carries the name, the ID number and the server id to the
     * next screen.
     */
    private void toNextSuccess(String name, String idCard, String id) {
        Intent intent;
        intent = new Intent(this, GuoZhengTong22Activity.class);
        User user = new User();
        user.setUserName(name);
        user.setIdCard(idCard);
        user.setId(id);
        intent.putExtra("user", user);
        startActivityForResult(intent, 11);
    }

    /**
     * True means the string is empty and a toast naming tips[position] has been shown. Position 0
     * is the name and 1 is the ID number.
     */
    private boolean checkStr(String str, int position) {
        boolean isEmpty = false;
        if (TextUtils.isEmpty(str)) {
            MyToastUtils.showShort(this, tips[position] + "不能为空");
            isEmpty = true;
            return isEmpty;
        }
        return isEmpty;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next_step:
                submit();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from request 11 closes this screen; any other result keeps it
        // open.
        if (resultCode == RESULT_OK && requestCode == 11) {//成功
            setResult(RESULT_OK);
            finish();
        }
    }
}
