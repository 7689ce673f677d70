/*
 * Shows one page of ten placeholder ReplyReceived items through ReplyReceivedAdapter, in a list
 * drawn without row dividers. realLoadData refills one reused list field on each call and hands it
 * to the inherited buildWhenSuccess; no request is sent anywhere.
 */
package com.eltetor.integrate.ty.modules.mine.fragment;

import android.os.Bundle;

import com.eltetor.integrate.ty.common.entity.appserver.ReplyReceived;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.intf.ui.custom.fragment.ListEditFragment;
import com.eltetor.integrate.ty.modules.mine.adapter.ReplyReceivedAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReplyReceivedFragment extends ListEditFragment {
    private List<ReplyReceived> replyReceivedList = new ArrayList<>();

    public static ReplyReceivedFragment newInstance() {
        ReplyReceivedFragment fragment = new ReplyReceivedFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needNet = false;
    }

    @Override
    protected void realLoadData() {
        // Cleared first so the reused list holds only the current batch, never the rows of an
        // earlier page.
        replyReceivedList.clear();
        for (int i = 0; i < 10; i++) {
            ReplyReceived replyReceived = new ReplyReceived();
            // The sum is computed as an int before the empty string turns it into text: with mPage
            // 2 and everyPageNum 10 the ids run "20" to "29". The loop adds ten items whatever
            // everyPageNum is.
            replyReceived.setId(mPage * everyPageNum + i + "");
            replyReceivedList.add(replyReceived);
        }
        buildWhenSuccess(replyReceivedList);
    }

    @Override
    protected void clickNotEditingItem(int position) {

    }

    @Override
    protected MyBaseAdapter buildAdapter(List list) {
        return new ReplyReceivedAdapter(mContext, list);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        main_ylv.setDividerHeight(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
