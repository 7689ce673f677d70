/*
 * Builds a page of ten SysNotice entries locally, each given only an id, and shows them with
 * SysNoticeAdapter in a list whose dividers are removed. The same list instance is refilled on
 * every load and passed to the inherited buildWhenSuccess.
 */
package com.eltetor.integrate.ty.modules.mine.fragment;

import android.os.Bundle;

import com.eltetor.integrate.ty.common.entity.appserver.SysNotice;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.intf.ui.custom.fragment.ListEditFragment;
import com.eltetor.integrate.ty.modules.mine.adapter.SysNoticeAdapter;

import java.util.ArrayList;
import java.util.List;

public class SysNoticeFragment extends ListEditFragment {
    private List<SysNotice> sysNoticeList = new ArrayList<>();

    public static SysNoticeFragment newInstance() {
        SysNoticeFragment fragment = new SysNoticeFragment();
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
        // Emptied before refilling, since this one list object is reused for every page load.
        sysNoticeList.clear();
        for (int i = 0; i < 10; i++) {
            SysNotice sysNotice = new SysNotice();
            // The id is mPage * everyPageNum + i as an int, then made a string: page 0 with
            // everyPageNum 10 yields "0" to "9".
            sysNotice.setId(mPage * everyPageNum + i + "");
            sysNoticeList.add(sysNotice);
        }
        buildWhenSuccess(sysNoticeList);
    }

    @Override
    protected void clickNotEditingItem(int position) {

    }

    @Override
    protected MyBaseAdapter buildAdapter(List list) {
        return new SysNoticeAdapter(mContext, list);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // A divider height of zero removes the spacing between notice rows once the inherited
        // widget setup has run.
        main_ylv.setDividerHeight(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
