/*
 * A plain Activity, not a BaseActivity, that only inflates activity_house_list. No data or
 * listeners are set up here.
 */
package com.eltetor.integrate.ty.modules.server;

import android.app.Activity;
import android.os.Bundle;

import com.eltetor.integrate.ty.R;

public class HouseListActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_list);
    }
}
