/*
 * Shows a full-width PopupWindow holding a ListView of strings at the bottom of the host window,
 * and dims the host while it is open. The constructor reads the window height and attributes from
 * the Activity and builds the popup at once. showPopup lowers the window alpha to 0.85 before
 * showing, and the dismiss listener sets it back to 1. Tapping a row dismisses the popup and then
 * reports the row index to the optional ItemClickListener. The context must be an Activity,
 * because it is cast to one in the constructor and in changeWindowAlpha.
 */
package com.eltetor.integrate.ty.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.eltetor.integrate.sdk.common.utils.sys.DensityUtil;
import com.eltetor.integrate.ty.R;

import java.util.List;

/**
 * 底部popup的封装
 */

public class BottomPopup {

    private Context mContext;
    private PopupWindow popupWindow;
    private View mView; //展示的父View
    private ItemClickListener mListener;
    /**
     * The Activity's own attributes object, changed in place and written back each time the alpha
     * changes.
     */
    private WindowManager.LayoutParams windowlp;     //窗口属性
    private int windowHeight;

    public void setItemClickListener(ItemClickListener listener) {
        mListener = listener;
    }

    public BottomPopup(Context context, List<String> datas, View view) {
        mContext = context;
        // Throws ClassCastException if the context is not an Activity.
        windowHeight = DensityUtil.getWindowsHeight((Activity) context);
        windowlp = ((Activity) context).getWindow().getAttributes();
        mView = view;
        buildPopup(datas);
    }

    public void buildPopup(List<String> datas) {
        ListView lv = new ListView(mContext);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, R.layout.item_bottom_listpopup, R.id.item_tv, datas);
        lv.setAdapter(adapter);
        lv.setDivider(mContext.getApplicationContext().getResources().getDrawable(R.drawable.list_item_line));
        lv.setDividerHeight(1);
        // Six or more rows get a fixed height of two fifths of the window, so a 2000 px window
        // gives 800 px and the list scrolls; fewer rows wrap their content.
        if (datas.size() >= 6) {
            popupWindow = new PopupWindow(lv, ViewGroup.LayoutParams.MATCH_PARENT, windowHeight * 2 / 5);
        } else {
            popupWindow = new PopupWindow(lv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        popupWindow.setFocusable(true);
        // Fully transparent background, so only the row layouts are drawn.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00ffffff));
        popupWindow.setAnimationStyle(R.style.bottom_popup_animation);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changeWindowAlpha(1f);
            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissing first runs the dismiss listener, which restores the alpha before the
                // caller's listener is told the position.
                popupWindow.dismiss();
                if (mListener != null) {
                    mListener.onClick(position);
                }
            }
        });
    }

    public void showPopup() {
        // popupWindow is set in buildPopup, so showing only works after a build.
        if (popupWindow != null) {
            changeWindowAlpha(0.85f);
            popupWindow.showAtLocation(mView, Gravity.BOTTOM, 0, 0);
        }


    }

    private void changeWindowAlpha(float alpha) {
        windowlp.alpha = alpha;
        ((Activity) mContext).getWindow().setAttributes(windowlp);
    }

    /**
     * Receives the zero-based index of the tapped row in the list given to the constructor.
     */
    public interface ItemClickListener {

        void onClick(int position);
    }

}
