/*
 * Shows a drop-down list of strings below an anchor view and dims the window through MyWindowUtils
 * while it is open. Both constructors run initPopup, which creates the ListView, its adapter over
 * mDatas and the PopupWindow once. Later data changes swap in a new adapter and keep the same
 * popup. showPopup sizes the popup from the current list and shows it, while showPopup(List) and
 * showFeedbackTypePopup load new data first. A row tap dismisses the popup and then passes the
 * row's string and position to the click listener; dismissal restores the alpha and notifies the
 * optional dismiss listener.
 */
package com.eltetor.integrate.ty.common.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.eltetor.integrate.sdk.common.utils.sys.DensityUtil;
import com.eltetor.integrate.ty.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：下拉列表
 **/
public class DropListPopup {

    private Context mContext;
    /**
     * Starts as an empty list so initPopup always has a list to bind; showing before any data is
     * set gives an empty popup.
     */
    private List<String> mDatas = new ArrayList<>();
    private PopupWindow listPopup;
    private ListView mListView;
    private ArrayAdapter<String> adapter;
    private View mainView;
    private PopupItemClickListener mListener;

    /**
     * Public as well as settable through setPopupDismissListener; either way it is called after
     * the alpha is restored.
     */
    public PopupDismissListener mPopupDismissListener;

    public DropListPopup(Context context, View view) {
        mContext = context;
        mainView = view;
        initPopup();
    }

    public DropListPopup(Context context, View view, PopupItemClickListener listener) {
        mContext = context;
        mainView = view;
        mListener = listener;
        initPopup();
    }

    public void setPopupItemClick(PopupItemClickListener listener) {
        mListener = listener;
    }

    public void setPopupDismissListener(PopupDismissListener l) {
        mPopupDismissListener = l;
    }

    /**
     * The adapter was built on the earlier list object, so replacing mDatas here also rebuilds
     * the adapter on the new list.
     */
    public void setmDatas(List<String> datas) {
        mDatas = datas;
        adapter = new ArrayAdapter<>(mContext, R.layout.item_drop_list_text, R.id.item_tv, mDatas);
        mListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public void showPopup() {
        MyWindowUtils.changeWindowAlpha(mContext, 0.85f);
        // More than five items fix the height at 256 dp, converted to pixels, so the list scrolls,
        // for example with 6 items; five or fewer wrap their content.
        listPopup.setHeight(mDatas.size() > 5 ? DensityUtil.dp2px(mContext, 256.0f) : ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopup.showAsDropDown(mainView);
    }

    public void showPopup(List<String> dataList) {
        mDatas = dataList;
        // mDatas is replaced before showPopup runs, so the height check uses the new list's size.
        adapter = new ArrayAdapter<>(mContext, R.layout.item_drop_list_text, R.id.item_tv, mDatas);
        mListView.setAdapter(adapter);
        adapter.notifyDataSetInvalidated();
        showPopup();
    }

    private void initPopup() {
        mListView = new ListView(mContext);
        adapter = new ArrayAdapter<>(mContext, R.layout.item_drop_list_text, R.id.item_tv, mDatas);
        mListView.setAdapter(adapter);
        mListView.setDivider(mContext.getResources().getDrawable(R.mipmap.normal_line_icon));
        mListView.setDividerHeight(1);
        listPopup = new PopupWindow(mListView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopup.setFocusable(true);
        listPopup.setBackgroundDrawable(new ColorDrawable(0x00ffffff));
        listPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The alpha is restored before the external dismiss listener runs.
                MyWindowUtils.changeWindowAlpha(mContext, 1f);
                if (mPopupDismissListener != null) {
                    mPopupDismissListener.dismiss();
                }
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissing first restores the window alpha before any selection callback runs.
                listPopup.dismiss();
                // The string is read from the adapter bound at click time, so it matches the list
                // most recently set.
                String clickName = (String) parent.getItemAtPosition(position);
                if (mListener != null) {
                    mListener.onClick(clickName);
                    // Both callbacks fire for every tap, onClick with the text first and
                    // onClickPosition with the index second.
                    mListener.onClickPosition(position);
                }
            }
        });

    }

    public interface PopupItemClickListener {
        void onClick(String data);

        void onClickPosition(int position);
    }

    public interface PopupDismissListener {
        void dismiss();
    }

    public void showFeedbackTypePopup() {
        // Takes the entries from the feedback_types string-array resource.
        String[] array = mContext.getResources().getStringArray(R.array.feedback_types);
        List<String> list = array2List(array);
        showPopup(list);
    }

    /**
     * Copies the array into a new, growable ArrayList in the same order.
     */
    private List<String> array2List(String[] array) {
        List<String> list = new ArrayList<>();
        for (String name : array) {
            list.add(name);
        }
        return list;
    }
}
