/*
 * Lists saved addresses in lv_address_list under a title bar, from the activity_address_list
 * layout. initInstance finds the views before binding events, because bindEvents needs titleBar. A
 * tap on the title bar's right text opens AddressDetailActivity.
 */
package com.eltetor.integrate.ty.modules.mine.address;

import android.content.Intent;
import android.widget.ListView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.view.TopLayoutView;

public class AddressListActivity extends BaseActivity {

    private TopLayoutView titleBar;
    private ListView addressListLv;

    @Override
    protected void initInstance() {
        initWidget();
        bindEvents();
        initData();
    }

    @Override
    protected void initWidget() {
        setContentView(R.layout.activity_address_list);

        titleBar = (TopLayoutView) findViewById(R.id.title_bar);
        addressListLv = (ListView) findViewById(R.id.lv_address_list);
    }

    private void bindEvents() {
        // A tap on the title bar's right-hand text opens the detail screen to add a new address.
        titleBar.setOnRightTextClick(new TopLayoutView.OnRightTextClick() {
            @Override
            public void click() {
                jump2AddAddressActivity();
            }
        });
    }

    private void jump2AddAddressActivity() {
        startActivity(new Intent(AddressListActivity.this, AddressDetailActivity.class));
    }

    @Override
    protected void initData() {

    }


}
