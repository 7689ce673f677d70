/*
 * Hands the message record fragment to the shared list-edit base activity through buildFragment, a
 * new instance on each call.
 */
package com.eltetor.integrate.ty.modules.mine;

import com.eltetor.integrate.ty.common.intf.ui.custom.activity.ListEditActivity;
import com.eltetor.integrate.ty.common.intf.ui.custom.fragment.ListEditFragment;
import com.eltetor.integrate.ty.modules.mine.fragment.MessageRecordFragment;

public class MessageRecordActivity extends ListEditActivity {

    @Override
    protected ListEditFragment buildFragment() {
        return MessageRecordFragment.newInstance();
    }
}
