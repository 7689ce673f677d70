/*
 * Topic list screen built on ListEditActivity; its buildFragment hook returns a fresh
 * MyTopicFragment from newInstance on each call.
 */
package com.eltetor.integrate.ty.modules.mine;

import com.eltetor.integrate.ty.common.intf.ui.custom.activity.ListEditActivity;
import com.eltetor.integrate.ty.common.intf.ui.custom.fragment.ListEditFragment;
import com.eltetor.integrate.ty.modules.mine.fragment.MyTopicFragment;

/**
 * 我的话题
 */
public class MyTopicActivity extends ListEditActivity
{
    @Override
    protected ListEditFragment buildFragment()
    {
        return MyTopicFragment.newInstance();
    }
}
