/*
 * Reuses ListCommonActivity's list screen for a common-questions page. It supplies the title, an
 * EstateProblemFragment as the list content, and a search icon on the right of the title bar.
 */
package com.eltetor.integrate.ty.modules.server;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseFragment;
import com.eltetor.integrate.ty.common.intf.ui.custom.activity.ListCommonActivity;
import com.eltetor.integrate.ty.modules.server.fragment.EstateProblemFragment;

public class EstateProblemActivity extends ListCommonActivity {

    @Override
    protected String setTitle() {
        return "常见问题";
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        top_tlv.setRightIcon(R.mipmap.test_search_icon);
    }

    @Override
    protected BaseFragment buildFragment() {
        return EstateProblemFragment.newInstance();
    }
}
