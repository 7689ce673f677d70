/*
 * Comment list screen built on ListEditActivity; its buildFragment hook returns a fresh
 * MyCommentFragment from newInstance on each call.
 */
package com.eltetor.integrate.ty.modules.mine;

import com.eltetor.integrate.ty.common.intf.ui.custom.activity.ListEditActivity;
import com.eltetor.integrate.ty.common.intf.ui.custom.fragment.ListEditFragment;
import com.eltetor.integrate.ty.modules.mine.fragment.MyCommentFragment;

public class MyCommentListActivity extends ListEditActivity
{
    @Override
    protected ListEditFragment buildFragment()
    {
        return MyCommentFragment.newInstance();
    }
}
