/*
 * Displays system notices by handing the ListEditActivity base a new SysNoticeFragment from
 * buildFragment, which is the only behaviour this class adds.
 */
package com.eltetor.integrate.ty.modules.mine;

import com.eltetor.integrate.ty.common.intf.ui.custom.activity.ListEditActivity;
import com.eltetor.integrate.ty.common.intf.ui.custom.fragment.ListEditFragment;
import com.eltetor.integrate.ty.modules.mine.fragment.SysNoticeFragment;

public class SysNoticeActivity extends ListEditActivity {
    @Override
    protected ListEditFragment buildFragment() {
        return SysNoticeFragment.newInstance();
    }
}
