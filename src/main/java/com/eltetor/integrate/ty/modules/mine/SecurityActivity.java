/*
 * Shows the account-security menu as a column of rows and sends each tap to its own screen. Every
 * row shares this activity as its listener, and onClick picks the target by view id. Most rows
 * open a screen and leave this one in the back stack. The password row instead runs
 * AccountApi.startModifyPwd; when that reports success, this screen returns RESULT_OK and closes,
 * and SettingActivity responds by closing as well. initInstance and initData do nothing here.
 */
package com.eltetor.integrate.ty.modules.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eltetor.integrate.modules.account.AccountApi;
import com.eltetor.integrate.modules.account.entity.Account;
import com.eltetor.integrate.sdk.common.intf.api.BaseApi;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.view.CommonRowView;

/**
 * 描述 安全设置
 */

public class SecurityActivity extends BaseActivity implements View.OnClickListener {

    private CommonRowView modify_password_crv;
    private CommonRowView binding_email_crv;
    private CommonRowView login_record_crv;
    private CommonRowView account_protect_crv;
    private CommonRowView account_auth_crv;
    private CommonRowView security_center_crv;

    private CommonRowView modify_phone_crv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initWidget looks up the rows.
        setContentView(R.layout.activity_security);

        initWidget();
    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void initWidget() {
        // Every row needs this listener; a new row also needs a matching case in onClick, or a tap
        // on it does nothing.
        modify_phone_crv = (CommonRowView) findViewById(R.id.modify_phone_crv);
        modify_phone_crv.setOnClickListener(this);
        modify_password_crv = (CommonRowView) findViewById(R.id.modify_password_crv);
        modify_password_crv.setOnClickListener(this);
        binding_email_crv = (CommonRowView) findViewById(R.id.binding_email_crv);
        binding_email_crv.setOnClickListener(this);
        account_protect_crv = (CommonRowView) findViewById(R.id.account_protect_crv);
        account_protect_crv.setOnClickListener(this);
        login_record_crv = (CommonRowView) findViewById(R.id.login_record_crv);
        login_record_crv.setOnClickListener(this);
        account_auth_crv = (CommonRowView) findViewById(R.id.account_auth_crv);
        account_auth_crv.setOnClickListener(this);
        security_center_crv = (CommonRowView) findViewById(R.id.security_center_crv);
        security_center_crv.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }


    @Override
    public void onClick(View v) {
        // A view id with no case here falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.modify_phone_crv://修改手机号
                startActivity(new Intent(this, ModifyPhoneActivity.class));
                break;
            case R.id.modify_password_crv://修改密码
                // The change-password flow reports through a callback, not an activity result. On
                // success this screen sets RESULT_OK and finishes, so the opener sees the change;
                // on failure the menu stays open.
                AccountApi.startModifyPwd(this, new BaseApi.ICallback<Account>() {
                    @Override
                    public void success(Account data) {
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void fail(String msg) {

                    }
                });
                break;
            case R.id.binding_email_crv://绑定邮箱
                // The remaining rows simply start their screens without waiting for a result.
                startActivity(new Intent(this, BindingEmailActivity.class));
                break;
            case R.id.login_record_crv://登录记录
                startActivity(new Intent(this, LoginRecordActivity.class));
                break;
            case R.id.account_protect_crv://帐号保护
                startActivity(new Intent(this, AccountProtectActivity.class));
                break;
            case R.id.account_auth_crv://帐号授权
                startActivity(new Intent(this, AccountAuthActivity.class));
                break;
            case R.id.security_center_crv://安全中心
                startActivity(new Intent(this, SecurityCenterActivity.class));
                break;
        }
    }
}
