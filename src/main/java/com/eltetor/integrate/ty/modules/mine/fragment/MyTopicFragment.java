/*
 * Fills the editable list with ten generated topics per page and displays them through
 * MyTopicAdapter. realLoadData clears the reused field list, creates the page's items and passes
 * the list to buildWhenSuccess. buildAdapter wraps the list the base class supplies. Taps outside
 * edit mode have no effect.
 */
package com.eltetor.integrate.ty.modules.mine.fragment;

import android.os.Bundle;

import com.eltetor.integrate.ty.common.entity.appserver.MyTopic;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.intf.ui.custom.fragment.ListEditFragment;
import com.eltetor.integrate.ty.modules.mine.adapter.MyTopicAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyTopicFragment extends ListEditFragment{

    /**
     * The same instance is handed to buildWhenSuccess on every load.
     */
    private List<MyTopic> myTopicList = new ArrayList<>();

    public static MyTopicFragment newInstance() {
        MyTopicFragment newFragment = new MyTopicFragment();
        Bundle args = new Bundle();
        // An empty Bundle keeps getArguments() from returning null.
        newFragment.setArguments(args);
        return newFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after the base onCreate call.
        needNet = false;
    }

    @Override
    protected void clickNotEditingItem(int position) {

    }

    @Override
    protected void realLoadData() {
        myTopicList.clear();
        for (int i = 0;i < 10;i++){
            MyTopic myTopic = new MyTopic();
            // With mPage 3 and everyPageNum 10, the ids are "30" to "39". The loop always creates
            // 10 items, whatever everyPageNum is.
            myTopic.setId("" + (mPage * everyPageNum + i));
            myTopicList.add(myTopic);
        }
        buildWhenSuccess(myTopicList);
    }

    @Override
    protected MyBaseAdapter buildAdapter(List list) {
        return new MyTopicAdapter(mContext, list);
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
