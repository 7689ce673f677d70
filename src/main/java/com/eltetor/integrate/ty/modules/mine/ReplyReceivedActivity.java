/*
 * A screen built on ListEditActivity whose only code of its own is buildFragment, which returns a
 * new ReplyReceivedFragment for the base class to use.
 */
package com.eltetor.integrate.ty.modules.mine;

import com.eltetor.integrate.ty.common.intf.ui.custom.activity.ListEditActivity;
import com.eltetor.integrate.ty.common.intf.ui.custom.fragment.ListEditFragment;
import com.eltetor.integrate.ty.modules.mine.fragment.ReplyReceivedFragment;

public class ReplyReceivedActivity extends ListEditActivity{

    @Override
    protected ListEditFragment buildFragment() {
        return ReplyReceivedFragment.newInstance();
    }
}
