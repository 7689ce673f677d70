/*
 * Screen that only sets its layout when the base activity calls initInstance; it has no logic of
 * its own.
 */
package com.eltetor.integrate.ty.modules.server;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;

/**
 * 进度查询：只显示其布局。
 */
public class ScheduleQueryActivity extends BaseActivity {

    @Override
    protected void initInstance() {
        setContentView(R.layout.activity_schedule_query);
    }
}
