/*
 * Supplies the feedback list screen's title and its list fragment, a new FeedbackFragment, which
 * ListCommonActivity asks for through setTitle and buildFragment.
 */
package com.eltetor.integrate.ty.modules.interaction;

import com.eltetor.integrate.ty.common.intf.ui.base.BaseFragment;
import com.eltetor.integrate.ty.common.intf.ui.custom.activity.ListCommonActivity;
import com.eltetor.integrate.ty.modules.interaction.fragment.FeedbackFragment;

/**
 * 反馈台
 */
public class FeedbackActivity extends ListCommonActivity {

    @Override
    protected String setTitle() {
        return "反馈台";
    }

    @Override
    protected BaseFragment buildFragment() {
        return FeedbackFragment.newInstance();
    }

}
