/*
 * Adds multi-select editing to the paged list. While mEditing is set, a tap toggles the item's
 * edit id in selectedList instead of opening the item. The selection is then pushed to the
 * adapter, and its size goes to an optional listener. allList items must implement EditListener
 * and the adapter must be a ListEditAdapter, since both are cast unchecked. cancelEdit and
 * deleteSelected both clear the selection and report a count of zero.
 */
package com.eltetor.integrate.ty.common.intf.ui.custom.fragment;

import com.eltetor.integrate.ty.common.intf.ui.custom.adapter.ListEditAdapter;
import com.eltetor.integrate.ty.common.listener.EditListener;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Fragment列表可编辑
 */
public abstract class ListEditFragment extends MyYListFragment {

    /**
     * 记录是否进入列表编辑状态
     */
    protected boolean mEditing = false;

    /**
     * 记录选中状态的Id
     */
    protected List<String> selectedList = new ArrayList<>();

    private OnSelectItemListener mOnSelectItemListener;


    @Override
    protected void clickItem(int position) {
        // position has already had the header offset removed by listClick in MyYListFragment, so
        // it indexes allList directly.
        EditListener item = (EditListener) allList.get(position);
        String id = item.getEditId();
        if (mEditing){
            // This is a toggle: contains is checked first, so an id is never stored twice;
            // remove(id) removes by object, not by index.
            if (selectedList.contains(id)){
                selectedList.remove(id);
            }else {
                selectedList.add(id);
            }
            if (null != mOnSelectItemListener){
                // This reports the size after the toggle, e.g. 2 selected plus one new tap gives
                // 3.
                mOnSelectItemListener.selectedNum(selectedList.size());
            }

            clickEditingItem();
        }else {
            clickNotEditingItem(position);
        }
    }

    /**
     * 改变编辑状态
     */
    public void changeEditStatus(boolean editing){
        mEditing = editing;
        ((ListEditAdapter)adapter).changeEditStatus(editing);

        // 编辑状态下禁用刷新和加载更多
        main_ylv.setPullRefreshEnable(!editing);
        // Both flags are turned off while editing and back on when editing ends.
        main_ylv.setPullLoadEnable(!editing, !editing);
    }

    /**
     * 在编辑状态点击Item
     */
    protected void clickEditingItem(){
        ((ListEditAdapter)adapter).setSelectedList(selectedList);
    }

    /**
     * 不在编辑状态点击Item
     */
    protected abstract void clickNotEditingItem(int position);

    /**
     * 取消编辑情况下的操作
     */
    public void cancelEdit(){
        // Clearing first and then pushing the empty list to the adapter removes every selection
        // mark; the listener is told that the count is now 0.
        selectedList.clear();
        if (null != mOnSelectItemListener){
            mOnSelectItemListener.selectedNum(0);
        }
        clickEditingItem();
    }

    /**
     * 删除选中的条目
     */
    public void deleteSelected(){
        // The loop walks backwards so a removal does not shift items not yet visited. For [a,b,c]
        // with a and b selected, i=2 keeps c, then i=1 removes b and i=0 removes a.
        for (int i = allList.size() - 1; i >= 0; i--){
            if (selectedList.contains(((EditListener) allList.get(i)).getEditId())){
                allList.remove(i);
            }
        }
        selectedList.clear();
        if (null != mOnSelectItemListener){
            mOnSelectItemListener.selectedNum(0);
        }
        clickEditingItem();
    }

    /**
     * 选择编辑的条目数量监听器
     */
    public void setOnSelectItemListener(OnSelectItemListener onSelectItemListener) {
        // null is allowed; each call site checks for it before notifying.
        this.mOnSelectItemListener = onSelectItemListener;
    }

    /**
     * 选择编辑的条目数量接口
     */
    public interface OnSelectItemListener{
        void selectedNum(int num);
    }
}
