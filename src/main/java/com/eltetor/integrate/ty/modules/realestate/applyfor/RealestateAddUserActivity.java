/*
 * Collects an applicant's name, ID-card number and relationship using the activity_family_agent
 * layout, then submits them with RealEstateHttp.addAgentInfo. Picking a radio button records a
 * relationship code in isWhos. The submit button validates fields in a fixed order and stops at
 * the first problem with a toast. A successful response sets RESULT_OK for the caller and closes
 * the screen, while a failed one keeps the form open.
 */
package com.eltetor.integrate.ty.modules.realestate.applyfor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.Info;
import com.eltetor.integrate.ty.common.intf.biz.RealEstateHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.utils.MyToastUtils;
import com.eltetor.integrate.ty.common.view.SubmitButton;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RealestateAddUserActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private EditText et_name;                       //申请人姓名
    private EditText et_idcard;                     //申请人身份证号
    private EditText et_days;                       //申请留下天数
    private RadioGroup rg_listrb;                   //RadioGroup
    private RadioButton rb_spouse, rb_parent, rb_sonanddaught;//配偶、父母、子女
    private SubmitButton mRespose_sb;               //提交按钮

    /**
     * 5 stands for "nothing chosen". Only the four radio cases replace it, with values 0 to 3.
     */
    private int isWhos = 5;                         //代理人身份
    private RealEstateHttp realEstateHttp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_agent);
        initView();
    }

    private void initView() {
        et_name = findViewById(R.id.et_name);
        et_idcard = findViewById(R.id.et_idcard);
        et_days = findViewById(R.id.et_days);
        mRespose_sb = findViewById(R.id.repose_sb);
        rg_listrb = findViewById(R.id.rg_listrb);
        rb_parent = findViewById(R.id.rb_parent);
        rb_spouse = findViewById(R.id.rb_spouse);
        rb_sonanddaught = findViewById(R.id.rb_sonanddaught);

        rg_listrb.setOnCheckedChangeListener(this);
        mRespose_sb.setOnClickListener(this);
    }

    @Override
    protected void initInstance() {
        realEstateHttp = new RealEstateHttp(this);
    }

    @Override
    public void onClick(View v) {

        // The checks run in order: name, ID present, ID format, then relationship. Only the first
        // failing check shows a message.
        if (TextUtils.isEmpty(et_name.getText())){
            MyToastUtils.showShort(RealestateAddUserActivity.this, "姓名不能为空！");
        }else if (TextUtils.isEmpty(et_idcard.getText())){
            MyToastUtils.showShort(RealestateAddUserActivity.this, "身份证号不能为空！");

        }else{

            // Matches the whole input as either 15 digits, or 17 digits ending in a digit, X or x.
            // For example, a 15-digit number passes and an 18-character entry ending in "Y" fails.
            String str = "(^\\d{15}$)|(^\\d{17}([0-9]|X|x)$)";
            Pattern pattern = Pattern.compile(str);
            Matcher matcher = pattern.matcher(et_idcard.getText().toString());

            if (!matcher.matches()){
                MyToastUtils.showShort(RealestateAddUserActivity.this, "身份证号不正确！");
            }else if (isWhos == 5){
                MyToastUtils.showShort(RealestateAddUserActivity.this, "代理关系不能为空！");
            }else{

                // isWhos is converted to text, so choosing son or daughter sends "1". The other
                // values are fixed constants.
                realEstateHttp.addAgentInfo("3", et_name.getText().toString(), et_idcard.getText().toString(), "1", "99", isWhos + "", " "
                        , " ", " ", " ", " "
                        ," ", new RequestListener<List<Info>>() {

                            @Override
                            public void onSuccess(List<Info> info) {
                                MyToastUtils.showShort(RealestateAddUserActivity.this, "提交成功");
                                Intent intent = new Intent();
                                // The result carries no extras, so a caller can rely only on the
                                // result code.
                                setResult(RESULT_OK, intent);
                                finish();
                            }

                            @Override
                            public void onFailure(OkHttpException obj) {
                                // Nothing is reset, so the entered values stay for a retry.
                                MyToastUtils.showShort(RealestateAddUserActivity.this, "提交失败");
                            }
                        });
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked id to spouse 0, son or daughter 1, parent 2, or other 3. An unknown id
        // leaves isWhos unchanged.
        switch (checkedId) {
            case R.id.rb_spouse:
                isWhos = 0;
                break;
            case R.id.rb_parent:
                isWhos = 2;
                break;
            case R.id.rb_sonanddaught:
                isWhos = 1;
                break;
            case R.id.rb_other:
                isWhos = 3;
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only passes the result on to the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
