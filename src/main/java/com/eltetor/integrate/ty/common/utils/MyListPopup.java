/*
 * Base class for pickers that show a PopupWindow at the bottom of the screen. The constructor
 * calls the subclass's initPopup, which must create myPopup before showPopup or closePopup is
 * used. showPopup dims the window to 0.85 alpha and shows the popup anchored to mainView.
 */
package com.eltetor.integrate.ty.common.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：List选择器的封装
 **/
public abstract class MyListPopup {

    protected Context mContext;
    protected PopupWindow myPopup;
    protected View mainView;
    protected List<String> mDatas = new ArrayList<>();
    protected SelectClickListener mSelectClickListener;


    public MyListPopup(Context context, View view) {
        mContext = context;
        mainView = view;
        // initPopup runs inside the base constructor, before subclass field initializers, so it
        // must not rely on subclass fields.
        initPopup();
    }

    protected abstract void initPopup();

    public void showPopup() {
        MyWindowUtils.changeWindowAlpha(mContext, 0.85f);
        myPopup.showAtLocation(mainView, Gravity.BOTTOM, 0, 0);
    }

    public void closePopup() {
        myPopup.dismiss();
    }

    public void setSelectClickListener(SelectClickListener listener) {
        mSelectClickListener = listener;
    }

    public interface SelectClickListener {
        void onClick(String name);
    }

    /**
     * Copies the array into a new, growable ArrayList in the same order.
     */
    protected List<String> array2List(String[] array) {
        List<String> list = new ArrayList<>();
        for (String name : array) {
            list.add(name);
        }
        return list;
    }
}
