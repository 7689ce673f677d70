/*
 * Shows a sliding list of protected devices: onCreate inflates the layout, initWidget finds the
 * list view, and initData fills the device list and binds an adapter to it. initWidget must run
 * before initData, because the adapter is set on the view it finds.
 */
package com.eltetor.integrate.ty.modules.mine;

import android.os.Bundle;
import android.view.View;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.ProtectDevice;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.view.SlideListView;
import com.eltetor.integrate.ty.modules.mine.adapter.ProtectDeviceAdapter;

import java.util.ArrayList;
import java.util.List;

public class AccountProtectActivity extends BaseActivity implements View.OnClickListener{
    private SlideListView device_slv;
    /**
     * Kept as a field so the adapter and the activity work on one list.
     */
    private List<ProtectDevice> protectDeviceList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_protect);
        initWidget();
        initData();
    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void initWidget() {
        device_slv = (SlideListView) findViewById(R.id.device_slv);
    }

    @Override
    protected void initData() {
        // Fifteen sample entries are built, with names numbered 0 to 14; each extra call to
        // initData appends another fifteen to the same list.
        for (int i = 0; i < 15; i++) {
            ProtectDevice protectDevice = new ProtectDevice();
            protectDevice.setName("Android设备" + i);
            protectDeviceList.add(protectDevice);
        }
        ProtectDeviceAdapter protectDeviceAdapter = new ProtectDeviceAdapter(this, protectDeviceList);
        device_slv.setAdapter(protectDeviceAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }
}
