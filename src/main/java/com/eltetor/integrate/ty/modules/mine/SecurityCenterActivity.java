/*
 * Shows the current account's phone number and real-name status in two CommonRowViews. initData
 * reads currentUser and must run after initWidget has found the rows.
 */
package com.eltetor.integrate.ty.modules.mine;

import android.os.Bundle;
import android.text.TextUtils;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.constants.StringConstant;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.view.CommonRowView;

/**
 * 安全中心：当前帐号的绑定手机和实名认证状态
 */
public class SecurityCenterActivity extends BaseActivity {

    private CommonRowView phone_crv;
    private CommonRowView real_auth_crv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_center);
        initWidget();
        initData();
    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void initWidget() {
        phone_crv = (CommonRowView) findViewById(R.id.phone_crv);
        real_auth_crv = (CommonRowView) findViewById(R.id.real_auth_crv);
    }

    @Override
    protected void initData() {
        // With no user or no phone, the row shows the not-bound text instead of an empty value.
        String phone = currentUser == null ? null : currentUser.getTelephone();
        phone_crv.setSubContentText(TextUtils.isEmpty(phone) ? "未绑定" : phone);
        int state = 0;
        // Only a non-empty string of digits is parsed; anything else keeps state 0.
        if (currentUser != null && TextUtils.isDigitsOnly(currentUser.getTrueState()) && !TextUtils.isEmpty(currentUser.getTrueState())) {
            state = Integer.parseInt(currentUser.getTrueState());
        }
        // Out-of-range states fall back to entry 0. Example: with a three-entry array, "2" shows
        // entry 2 and "7" shows entry 0.
        real_auth_crv.setSubContentText(StringConstant.REAL_AUTH_STATUS[state < StringConstant.REAL_AUTH_STATUS.length ? state : 0]);
    }
}
