/*
 * Screen for entering an address: contact name, mobile number, region chooser, detail text and a
 * default checkbox, laid out by activity_address_detail. initInstance finds the views first, then
 * binds events, then loads data, and the later steps expect the widget fields to be set. Loading
 * data initializes the Baidu map SDK with the application context.
 */
package com.eltetor.integrate.ty.modules.mine.address;

import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.view.TopLayoutView;

public class AddressDetailActivity extends BaseActivity {

    private TopLayoutView titleBar;
    private EditText nameEt;
    private EditText mobileEt;
    private TextView provinceTv;
    private EditText detailAddressEt;
    private TextView detailTv;
    private TextView checkTv;

    @Override
    protected void initInstance() {
        // Views must be found before bindEvents or initData use them.
        initWidget();
        bindEvents();
        initData();
    }

    @Override
    protected void initWidget() {
        setContentView(R.layout.activity_address_detail);

        titleBar = (TopLayoutView) findViewById(R.id.title_bar);
        nameEt = (EditText) findViewById(R.id.et_address_modify_name);
        mobileEt = (EditText) findViewById(R.id.et_address_modify_mobile);
        provinceTv = (TextView) findViewById(R.id.tv_address_choose);
        detailAddressEt = (EditText) findViewById(R.id.et_address_modify_detail);
        detailTv = (TextView) findViewById(R.id.tv_address_detail_address);
        checkTv = (TextView) findViewById(R.id.tv_set_default_check);
    }

    private void bindEvents() {
    }

    @Override
    protected void initData() {
        // Passing the application context rather than the activity keeps the SDK from holding this
        // screen.
        SDKInitializer.initialize(getApplicationContext());
    }

    public void showAddrChoose() {

    }

    private boolean checkValueValid() {
        // Accepts every input as written, so anything gated on it goes ahead.
        return true;
    }
}
