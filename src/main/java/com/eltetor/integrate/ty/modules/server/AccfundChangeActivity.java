/*
 * Screen built on the shared list layout: the base activity takes its title from setTitle and its
 * body from the fragment returned by buildFragment, which is a new one on each call.
 */
package com.eltetor.integrate.ty.modules.server;

import com.eltetor.integrate.ty.common.intf.ui.base.BaseFragment;
import com.eltetor.integrate.ty.common.intf.ui.custom.activity.ListCommonActivity;
import com.eltetor.integrate.ty.modules.server.fragment.AccfundChangeFragment;

/**
 * 公积金变更明细
 */
public class AccfundChangeActivity extends ListCommonActivity {

    @Override
    protected String setTitle() {
        return "变更明细";
    }

    @Override
    protected BaseFragment buildFragment() {
        return AccfundChangeFragment.newInstance();
    }
}
