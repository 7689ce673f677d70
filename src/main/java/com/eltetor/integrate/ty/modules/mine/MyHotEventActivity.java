/*
 * Hot-event list built on ListEditActivity, opened from MyCollectionActivity with the "title_name"
 * extra; buildFragment returns a new MyHotEventFragment.
 */
package com.eltetor.integrate.ty.modules.mine;

import com.eltetor.integrate.ty.common.intf.ui.custom.activity.ListEditActivity;
import com.eltetor.integrate.ty.common.intf.ui.custom.fragment.ListEditFragment;
import com.eltetor.integrate.ty.modules.mine.fragment.MyHotEventFragment;

public class MyHotEventActivity extends ListEditActivity
{
    @Override
    protected ListEditFragment buildFragment()
    {
        return MyHotEventFragment.newInstance();
    }
}
