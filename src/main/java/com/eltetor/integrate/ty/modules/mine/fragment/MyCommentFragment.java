/*
 * Supplies the user's comment list with ten generated MyComment items per page and renders them
 * with MyCommentAdapter, without row dividers. Each realLoadData clears the reused field list,
 * fills it and passes it to buildWhenSuccess. Clicks outside edit mode do nothing.
 */
package com.eltetor.integrate.ty.modules.mine.fragment;

import android.os.Bundle;

import com.eltetor.integrate.ty.common.entity.appserver.MyComment;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.intf.ui.custom.fragment.ListEditFragment;
import com.eltetor.integrate.ty.modules.mine.adapter.MyCommentAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyCommentFragment extends ListEditFragment{

    /**
     * One list object reused across loads; its contents are replaced on each page.
     */
    private List<MyComment> myCommentList = new ArrayList<>();

    public static MyCommentFragment newInstance() {
        MyCommentFragment newFragment = new MyCommentFragment();
        Bundle args = new Bundle();
        // An empty Bundle is attached so getArguments() returns it instead of null.
        newFragment.setArguments(args);
        return newFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Changed after super.onCreate, so this assignment is the final value after creation.
        needNet = false;
    }

    @Override
    protected void clickNotEditingItem(int position) {

    }

    @Override
    protected void realLoadData() {
        myCommentList.clear();
        for (int i = 0;i < 10;i++){
            MyComment myComment = new MyComment();
            // The ids run on from earlier pages. Page 1 with everyPageNum 10 gives "10" through
            // "19".
            myComment.setId("" + (mPage * everyPageNum + i));
            myCommentList.add(myComment);
        }
        buildWhenSuccess(myCommentList);
    }

    @Override
    protected MyBaseAdapter buildAdapter(List list) {
        return new MyCommentAdapter(mContext, list);
    }

    @Override
    protected void initWidget() {
        // The base setup of main_ylv happens before its divider height is zeroed on the next
        // lines.
        super.initWidget();
        /*设置无横线*/
        main_ylv.setDividerHeight(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
