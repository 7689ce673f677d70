/*
 * Suggestion collection screen built on ListEditActivity; its buildFragment hook returns a fresh
 * MySuggestionFragment from newInstance each call.
 */
package com.eltetor.integrate.ty.modules.mine;

import com.eltetor.integrate.ty.common.intf.ui.custom.activity.ListEditActivity;
import com.eltetor.integrate.ty.common.intf.ui.custom.fragment.ListEditFragment;
import com.eltetor.integrate.ty.modules.mine.fragment.MySuggestionFragment;

/**
 * 我的建言合集
 */
public class MySuggestionActivity extends ListEditActivity
{

    @Override
    protected ListEditFragment buildFragment()
    {
        return MySuggestionFragment.newInstance();
    }
}
