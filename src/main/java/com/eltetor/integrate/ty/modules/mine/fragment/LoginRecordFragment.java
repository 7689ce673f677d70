/*
 * Shows ten generated login records per page in the editable list screen instead of loading real
 * data. Each load clears the field list, refills it and hands it to buildWhenSuccess, and
 * buildAdapter binds the list with a LoginRecordAdapter. Tapping an item while not in edit mode
 * has no effect.
 */
package com.eltetor.integrate.ty.modules.mine.fragment;

import android.os.Bundle;

import com.eltetor.integrate.ty.common.entity.appserver.LoginRecord;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.intf.ui.custom.fragment.ListEditFragment;
import com.eltetor.integrate.ty.modules.mine.adapter.LoginRecordAdapter;

import java.util.ArrayList;
import java.util.List;

public class LoginRecordFragment extends ListEditFragment{

    /**
     * The same list instance is passed to buildWhenSuccess on every load.
     */
    private List<LoginRecord> loginRecordList = new ArrayList<>();

    public static LoginRecordFragment newInstance() {
        LoginRecordFragment newFragment = new LoginRecordFragment();
        Bundle args = new Bundle();
        // An empty Bundle still gives later getArguments() calls a non-null result.
        newFragment.setArguments(args);
        return newFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set only after the base onCreate has run.
        needNet = false;
    }

    @Override
    protected void clickNotEditingItem(int position) {

    }

    @Override
    protected void realLoadData() {
        loginRecordList.clear();
        for (int i = 0;i < 10;i++){
            LoginRecord loginRecord = new LoginRecord();
            // Each id is the page offset plus the loop index. Page 0 gives "0" to "9", and page 1
            // with everyPageNum 10 gives "10" to "19".
            loginRecord.setId("" + (mPage * everyPageNum + i));
            loginRecordList.add(loginRecord);
        }
        buildWhenSuccess(loginRecordList);
    }


    @Override
    protected MyBaseAdapter buildAdapter(List list) {
        return new LoginRecordAdapter(mContext, list);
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
