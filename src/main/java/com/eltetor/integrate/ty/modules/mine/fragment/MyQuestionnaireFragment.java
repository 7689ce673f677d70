/*
 * Shows ten generated questionnaires per page in the editable list through MyQuestionnaireAdapter
 * instead of requesting them. realLoadData clears the reused field list, adds the new page and
 * hands it to buildWhenSuccess. buildAdapter binds the list the base class provides. Taps outside
 * edit mode do nothing.
 */
package com.eltetor.integrate.ty.modules.mine.fragment;

import android.os.Bundle;

import com.eltetor.integrate.ty.common.entity.appserver.Questionnaire;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.intf.ui.custom.fragment.ListEditFragment;
import com.eltetor.integrate.ty.modules.mine.adapter.MyQuestionnaireAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyQuestionnaireFragment extends ListEditFragment{

    /**
     * Holds only the most recent page, because every load clears it first.
     */
    private List<Questionnaire> questionnaireList = new ArrayList<>();

    public static MyQuestionnaireFragment newInstance() {
        MyQuestionnaireFragment newFragment = new MyQuestionnaireFragment();
        Bundle args = new Bundle();
        // Sets an empty Bundle so later getArguments() calls see a Bundle, not null.
        newFragment.setArguments(args);
        return newFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned once the base onCreate has finished.
        needNet = false;
    }

    @Override
    protected void clickNotEditingItem(int position) {

    }

    @Override
    protected void realLoadData() {
        questionnaireList.clear();
        for (int i = 0;i < 10;i++){
            Questionnaire questionnaire = new Questionnaire();
            // Ids follow the page offset. Page 2 with everyPageNum 10 gives "20" to "29". The
            // count stays at 10 even if everyPageNum differs.
            questionnaire.setId("" + (mPage * everyPageNum + i));
            questionnaireList.add(questionnaire);
        }
        buildWhenSuccess(questionnaireList);
    }

    @Override
    protected MyBaseAdapter buildAdapter(List list) {
        return new MyQuestionnaireAdapter(mContext, list);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
