/*
 * Shows a grid of online service entries and opens a matching screen when one is tapped. onCreate
 * inflates the layout, then initView finds the grid and hands off to initBunde. initBunde builds
 * ItemBean entries from the parallel id and name arrays in StringConstant1, wraps them in
 * OnlineserviceGvAdapter and installs a click listener. The grid position the user taps selects
 * the target activity, so the order of the constant arrays must stay aligned with the switch
 * cases.
 */
package com.eltetor.integrate.ty.modules.convenience.onlineservice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.constants.StringConstant1;
import com.eltetor.integrate.ty.common.entity.appserver.User;
import com.eltetor.integrate.ty.common.entity.thirdserver.ItemBean;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.view.MyGridView;
import com.eltetor.integrate.ty.modules.convenience.onlineservice.adpater.OnlineserviceGvAdapter;
import com.eltetor.integrate.ty.modules.nationality.NationalityActivity;
import com.eltetor.integrate.ty.modules.realestate.RealestateActivity;
import com.eltetor.integrate.ty.modules.realestate.transact.RealestateTransactActivity;
import com.eltetor.integrate.ty.modules.server.LowSecurityQueryActivity;

import java.util.ArrayList;
import java.util.List;

public class OnlineServiceActivity extends BaseActivity {

    private MyGridView mOnline_service_gv;
    private User cacheUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_service);
        initView();

    }

    private void initView() {

        // The grid must be looked up before initBunde runs, because initBunde sets its adapter and
        // listener.
        mOnline_service_gv = (MyGridView) findViewById(R.id.online_service_gv);

        initBunde();
    }

    private void initBunde() {
        List<ItemBean> itemBeanList = new ArrayList<>();
        // Only indices 0 and 1 become items, so the grid holds at most two entries however long
        // the name array is. Id and name are read at the same index, so the id array needs an
        // entry at each index used.
        for (int i = 0; i < StringConstant1.onlineserviceItemNames.length; i++) {

            if (i < 2) {
                ItemBean itemBean = new ItemBean(StringConstant1.onlineserviceItemIds[i], StringConstant1.onlineserviceItemNames[i]);
                itemBeanList.add(itemBean);
            }
        }
        OnlineserviceGvAdapter adapter = new OnlineserviceGvAdapter(this, itemBeanList);
        mOnline_service_gv.setAdapter(adapter);
        // The position i is the index into itemBeanList, so position 0 opens RealestateActivity
        // and position 1 opens NationalityActivity. No extras are passed to either.
        mOnline_service_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                switch (i) {
                    case 0:
                        startActivity(new Intent(OnlineServiceActivity.this, RealestateActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(OnlineServiceActivity.this, NationalityActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(OnlineServiceActivity.this, LowSecurityQueryActivity.class));
                        break;
                    case 3:
                        startActivity(new Intent(OnlineServiceActivity.this, RealestateTransactActivity.class));
                        break;
                }
            }
        });
    }

    @Override
    protected void initInstance() {

    }
}
