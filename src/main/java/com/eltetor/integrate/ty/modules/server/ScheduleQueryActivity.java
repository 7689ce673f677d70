package com.eltetor.integrate.ty.modules.server;

import android.app.Activity;
import android.os.Bundle;

import com.eltetor.integrate.ty.R;

/**
 * 进度查询：只显示其布局。
 */
public class ScheduleQueryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_query);
    }
}
