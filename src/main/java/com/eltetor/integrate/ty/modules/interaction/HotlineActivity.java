/*
 * Supplies the hotline section's title and its list fragment, a new HotlineFragment, which
 * ListCommonActivity asks for through setTitle and buildFragment.
 */
package com.eltetor.integrate.ty.modules.interaction;

import com.eltetor.integrate.ty.common.intf.ui.base.BaseFragment;
import com.eltetor.integrate.ty.common.intf.ui.custom.activity.ListCommonActivity;
import com.eltetor.integrate.ty.modules.interaction.fragment.HotlineFragment;

/**
 * 热线专区
 */
public class HotlineActivity extends ListCommonActivity {

    @Override
    protected String setTitle() {
        return "热线专区";
    }

    @Override
    protected BaseFragment buildFragment() {
        return HotlineFragment.newInstance();
    }

}
