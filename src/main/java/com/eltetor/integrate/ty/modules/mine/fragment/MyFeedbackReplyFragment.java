/*
 * Builds ten placeholder feedback replies per page for the editable list and shows them with
 * MyFeedbackReplyAdapter. Each realLoadData empties the field list, refills it and passes it to
 * buildWhenSuccess. buildAdapter wraps the list the base class gives it. Item taps outside edit
 * mode are not handled.
 */
package com.eltetor.integrate.ty.modules.mine.fragment;

import android.os.Bundle;

import com.eltetor.integrate.ty.common.entity.appserver.MyFeedbackReply;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.intf.ui.custom.fragment.ListEditFragment;
import com.eltetor.integrate.ty.modules.mine.adapter.MyFeedbackReplyAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyFeedbackReplyFragment extends ListEditFragment{

    /**
     * Shared by all loads; realLoadData clears it before adding a new page.
     */
    private List<MyFeedbackReply> myFeedbackReplyList = new ArrayList<>();

    public static MyFeedbackReplyFragment newInstance() {
        MyFeedbackReplyFragment newFragment = new MyFeedbackReplyFragment();
        Bundle args = new Bundle();
        // getArguments() returns this empty Bundle rather than null.
        newFragment.setArguments(args);
        return newFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied after super.onCreate returns.
        needNet = false;
    }

    @Override
    protected void clickNotEditingItem(int position) {

    }

    @Override
    protected void realLoadData() {
        myFeedbackReplyList.clear();
        for (int i = 0;i < 10;i++){
            MyFeedbackReply myFeedbackReply = new MyFeedbackReply();
            // The id is mPage * everyPageNum + i as a string. With mPage 0 the ids are "0" to "9",
            // and with mPage 4 and everyPageNum 10 they are "40" to "49".
            myFeedbackReply.setId("" + (mPage * everyPageNum + i));
            myFeedbackReplyList.add(myFeedbackReply);
        }
        buildWhenSuccess(myFeedbackReplyList);
    }

    @Override
    protected MyBaseAdapter buildAdapter(List list) {
        return new MyFeedbackReplyAdapter(mContext, list);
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
