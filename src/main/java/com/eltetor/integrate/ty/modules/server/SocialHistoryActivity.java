/*
 * Screen for social insurance payment history; it gives ListCommonActivity its title and the
 * SocialHistoryFragment that shows the list.
 */
package com.eltetor.integrate.ty.modules.server;

import com.eltetor.integrate.ty.common.intf.ui.base.BaseFragment;
import com.eltetor.integrate.ty.common.intf.ui.custom.activity.ListCommonActivity;
import com.eltetor.integrate.ty.modules.server.fragment.SocialHistoryFragment;

/**
 * 社保缴费记录
 */

public class SocialHistoryActivity extends ListCommonActivity{

    @Override
    protected String setTitle() {
        return "历史缴费";
    }

    @Override
    protected BaseFragment buildFragment() {
        return SocialHistoryFragment.newInstance();
    }
}
