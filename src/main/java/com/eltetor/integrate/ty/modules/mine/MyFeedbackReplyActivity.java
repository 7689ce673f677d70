/*
 * Received-replies screen built on ListEditActivity, opened from the replies row of
 * MyMessageActivity; buildFragment returns a new MyFeedbackReplyFragment on each call.
 */
package com.eltetor.integrate.ty.modules.mine;

import com.eltetor.integrate.ty.common.intf.ui.custom.activity.ListEditActivity;
import com.eltetor.integrate.ty.common.intf.ui.custom.fragment.ListEditFragment;
import com.eltetor.integrate.ty.modules.mine.fragment.MyFeedbackReplyFragment;

/**
 * 收到的回复
 */
public class MyFeedbackReplyActivity extends ListEditActivity
{
    @Override
    protected ListEditFragment buildFragment()
    {
        return MyFeedbackReplyFragment.newInstance();
    }
}
