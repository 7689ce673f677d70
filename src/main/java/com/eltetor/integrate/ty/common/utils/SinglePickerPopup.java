/*
 * Shows a bottom popup with a single PickerView, a title and cancel and submit buttons, built on
 * MyListPopup, which supplies mContext, myPopup, mDatas, mSelectClickListener and the no-argument
 * showPopup. setmDatas fills in the title and the picker, and showEducation and showYear each
 * build a list, store the listener and open the popup. Submit passes the picker's current
 * selection to mSelectClickListener before dismissing; cancel only dismisses.
 */
package com.eltetor.integrate.ty.common.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.view.PickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SinglePickerPopup extends MyListPopup {
    private PickerView single_pv;
    private TextView cancel_tv;
    private TextView submit_tv;
    private TextView title_tv;

    public SinglePickerPopup(Context mContext, View mainView) {
        super(mContext, mainView);
    }

    @Override
    protected void initPopup() {
        LinearLayout containLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R
                .layout.layout_single_picker, null);

        single_pv = (PickerView) containLayout.findViewById(R.id.single_pv);
        submit_tv = (TextView) containLayout.findViewById(R.id.submit_tv);
        cancel_tv = (TextView) containLayout.findViewById(R.id.cancel_tv);
        title_tv = (TextView) containLayout.findViewById(R.id.title_tv);

        myPopup = new PopupWindow(containLayout, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        myPopup.setFocusable(true);
        // The background is fully transparent (alpha 0) and is set together with focusable and
        // outside-touchable, so a touch outside the popup dismisses it.
        myPopup.setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
        myPopup.setOutsideTouchable(true);
        myPopup.setAnimationStyle(R.style.bottom_popup_animation);
        myPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Puts the window alpha back to fully opaque on every dismissal, whether it comes
                // from cancel, submit or an outside touch.
                MyWindowUtils.changeWindowAlpha(mContext, 1f);
            }
        });

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myPopup.dismiss();
            }
        });

        submit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectClickListener != null) {
                    mSelectClickListener.onClick(single_pv.getSelected());
                }
                myPopup.dismiss();
            }
        });
    }

    public void setmDatas(List<String> mDatas, String title) {
        title_tv.setText(title);
        this.mDatas = mDatas;
        // An empty list leaves the picker holding whatever data it had before; only the title and
        // mDatas change.
        if (mDatas.size() > 0) {
            single_pv.setData(mDatas, 0);
        }
    }

    public void showPopup(List<String> mDatas, String title) {
        setmDatas(mDatas, title);
        showPopup();
    }

    public void showEducation(SelectClickListener selectClickListener) {
        String[] educationStrings = mContext.getResources().getStringArray(R.array.educations);
        // The listener is stored before the popup is shown, so submit reports to whoever called a
        // show method most recently.
        mSelectClickListener = selectClickListener;
        showPopup(array2List(educationStrings), "学历");
    }

    public void showYear(SelectClickListener selectClickListener) {
        mSelectClickListener = selectClickListener;
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        List<String> mList = new ArrayList<>();
        // Builds thirty entries, newest first: for current year Y the list is Y, Y-1, …, Y-29, and
        // 0 is passed to the picker with it.
        for (int i = currentYear; i > currentYear - 30; i--) {
            mList.add("" + i);
        }
        showPopup(mList, "年份");
    }
}
