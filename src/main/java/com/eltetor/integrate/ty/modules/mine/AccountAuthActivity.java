/*
 * Lists the devices authorised on the current account through a ProtectDeviceAdapter. The list is
 * built in initData, which must run after initWidget has found the ListView.
 */
package com.eltetor.integrate.ty.modules.mine;

import android.os.Build;
import android.os.Bundle;
import android.widget.ListView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.ProtectDevice;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.modules.mine.adapter.ProtectDeviceAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 帐号授权：列出已登录(授权)当前帐号的设备，即本机
 */
public class AccountAuthActivity extends BaseActivity {

    private ListView device_lv;
    private List<ProtectDevice> deviceList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_auth);
        initWidget();
        initData();
    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void initWidget() {
        device_lv = (ListView) findViewById(R.id.device_lv);
    }

    @Override
    protected void initData() {
        // A logged-in user gets one entry named after this phone's Build.MODEL; with no user the
        // list stays empty and the adapter shows no rows.
        if (currentUser != null) {
            ProtectDevice protectDevice = new ProtectDevice();
            protectDevice.setName(Build.MODEL);
            deviceList.add(protectDevice);
        }
        device_lv.setAdapter(new ProtectDeviceAdapter(this, deviceList));
    }
}
