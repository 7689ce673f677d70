/*
 * Generates ten message records per page for the editable list and shows them through a
 * MessageRecordAdapter, drawing rows with no divider line. realLoadData refills one reused field
 * list and passes it to buildWhenSuccess. buildAdapter wraps the list the base class passes in.
 * Item taps outside edit mode are ignored.
 */
package com.eltetor.integrate.ty.modules.mine.fragment;

import android.os.Bundle;

import com.eltetor.integrate.ty.common.entity.appserver.MessageRecord;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.intf.ui.custom.fragment.ListEditFragment;
import com.eltetor.integrate.ty.modules.mine.adapter.MessageRecordAdapter;

import java.util.ArrayList;
import java.util.List;

public class MessageRecordFragment extends ListEditFragment{

    /**
     * Cleared at the start of every realLoadData, so earlier pages are not kept here.
     */
    private List<MessageRecord> messageRecordList = new ArrayList<>();

    public static MessageRecordFragment newInstance() {
        MessageRecordFragment newFragment = new MessageRecordFragment();
        Bundle args = new Bundle();
        // Attaching an empty Bundle means getArguments() is never null for this fragment.
        newFragment.setArguments(args);
        return newFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned after super.onCreate so it is the value left once creation ends.
        needNet = false;
    }

    @Override
    protected void clickNotEditingItem(int position) {

    }

    @Override
    protected void realLoadData() {
        messageRecordList.clear();
        for (int i = 0;i < 10;i++){
            MessageRecord messageRecord = new MessageRecord();
            // The decimal string of mPage * everyPageNum + i. For example, page 3 with
            // everyPageNum 10 and i 4 gives "34".
            messageRecord.setId("" + (mPage * everyPageNum + i));
            messageRecordList.add(messageRecord);
        }
        buildWhenSuccess(messageRecordList);
    }

    @Override
    protected MyBaseAdapter buildAdapter(List list) {
        return new MessageRecordAdapter(mContext, list);
    }

    @Override
    protected void initWidget() {
        // The base widget setup runs first, and then the divider height of main_ylv is set to 0
        // below.
        super.initWidget();
        /*设置无横线*/
        main_ylv.setDividerHeight(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
