/*
 * Collects a name, an id-card number and an agent relation, checks them in that order and submits
 * them with addAgentInfo. onCheckedChanged keeps the chosen relation in isWhos, and onClick reads
 * it once the text checks pass. A successful submission returns RESULT_OK and closes the screen,
 * which RealestateActivity treats as its signal to rebuild.
 */
package com.eltetor.integrate.ty.modules.realestate;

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
    private EditText et_name, et_idcard, et_days;
    private RadioGroup rg_listrb;
    private RadioButton rb_parent, rb_spouse, rb_sonanddaught;
    private SubmitButton mRespose_sb;
    private RealEstateHttp realEstateHttp;
    /**
     * 5 means no relation has been chosen. onCheckedChanged replaces it with a code from 0 to 3,
     * and onClick refuses to submit while it is still 5.
     */
    private int isWhos = 5;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_agent);

        initView();
    }

    private void initView() {
        et_name = (EditText) findViewById(R.id.et_name);
        et_idcard = (EditText) findViewById(R.id.et_idcard);
        et_days = (EditText) findViewById(R.id.et_days);

        mRespose_sb = (SubmitButton) findViewById(R.id.repose_sb);
        rg_listrb = (RadioGroup) findViewById(R.id.rg_listrb);
        rb_parent = (RadioButton) findViewById(R.id.rb_parent);
        rb_spouse = (RadioButton) findViewById(R.id.rb_spouse);
        rb_sonanddaught = (RadioButton) findViewById(R.id.rb_sonanddaught);
        rg_listrb.setOnCheckedChangeListener(this);

        mRespose_sb.setOnClickListener(this);
    }

    @Override
    protected void initInstance() {
        realEstateHttp = new RealEstateHttp(this);

    }

    //提交登记信息
    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(et_name.getText())) {
            MyToastUtils.showShort(this, "姓名不能为空！");
        } else if (TextUtils.isEmpty(et_idcard.getText())) {
            MyToastUtils.showShort(this, "身份证号不能为空！");

        } else {
            // matches() tests the whole text: 15 digits pass, and 17 digits followed by a digit, X
            // or x pass. 16 digits, or 17 digits followed by Y, fail.
            String regex = "(^\\d{15}$)|(^\\d{17}([0-9]|X|x)$)";
            Pattern compile = Pattern.compile(regex);
            Matcher matcher = compile.matcher(et_idcard.getText().toString());
            boolean b = matcher.matches();
            if (b) {
                // The relation check runs only after the id-card check, so a malformed number is
                // reported first even when no relation is picked.
                if (isWhos == 5) {
                    MyToastUtils.showShort(this, "代理关系不能为空！");
                    return;
                }
                //确保身份证正确
                realEstateHttp.addAgentInfo("3", et_name.getText().toString(), et_idcard.getText().toString(), "1", "99", isWhos + "", " ", " ", " ", " ", " ", " ", new RequestListener<List<Info>>() {
                    @Override
                    public void onSuccess(List<Info> info) {
                        MyToastUtils.showShort(RealestateAddUserActivity.this, "提交成功");
                        // The empty Intent only carries RESULT_OK back to RealestateActivity. On
                        // failure the form stays open with its input for another attempt.
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onFailure(OkHttpException failuer) {
                        MyToastUtils.showShort(RealestateAddUserActivity.this, "提交失败");

                    }
                });

            } else {
                MyToastUtils.showShort(this, "身份证号不正确！");
            }

        }

    }

    //记录代理关系
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps each radio id to a relation code: rb_spouse 0, rb_sonanddaught 1, rb_parent 2,
        // rb_other 3. An id not listed leaves isWhos unchanged.
        switch (checkedId) {
            case R.id.rb_other:
                isWhos = 3;
                break;
            case R.id.rb_parent:
                isWhos = 2;
                break;
            case R.id.rb_sonanddaught:
                isWhos = 1;
                break;
            case R.id.rb_spouse:
                isWhos = 0;
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only defers to the base class; this screen starts no activity for a result.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
