/*
 * Questionnaire list screen built on ListEditActivity; its buildFragment hook returns a fresh
 * MyQuestionnaireFragment from newInstance each call.
 */
package com.eltetor.integrate.ty.modules.mine;

import com.eltetor.integrate.ty.common.intf.ui.custom.activity.ListEditActivity;
import com.eltetor.integrate.ty.common.intf.ui.custom.fragment.ListEditFragment;
import com.eltetor.integrate.ty.modules.mine.fragment.MyQuestionnaireFragment;

public class MyQuestionnaireActivity extends ListEditActivity
{
    @Override
    protected ListEditFragment buildFragment()
    {
        return MyQuestionnaireFragment.newInstance();
    }
}
