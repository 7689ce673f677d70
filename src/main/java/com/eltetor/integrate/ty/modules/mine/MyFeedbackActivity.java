/*
 * Feedback list screen built on ListEditActivity, opened from the recruit row of
 * MyCollectionActivity; buildFragment returns a new MyFeedbackFragment.
 */
package com.eltetor.integrate.ty.modules.mine;

import com.eltetor.integrate.ty.common.intf.ui.custom.activity.ListEditActivity;
import com.eltetor.integrate.ty.common.intf.ui.custom.fragment.ListEditFragment;
import com.eltetor.integrate.ty.modules.mine.fragment.MyFeedbackFragment;

public class MyFeedbackActivity extends ListEditActivity
{
    @Override
    protected ListEditFragment buildFragment()
    {
        return MyFeedbackFragment.newInstance();
    }

}
