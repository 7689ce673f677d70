/*
 * Shows a bottom popup for choosing a year and a month from two PickerViews. The constructor
 * builds the whole popup at once, so showPopup can be called right after construction; showPopup
 * dims the window to 0.85 and the dismiss listener restores it. On submit the two selections are
 * joined as "year.month" for selectYearAndMonth, and the year is also sent on its own to
 * selectYear; cancel only dismisses.
 */
package com.eltetor.integrate.ty.common.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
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

public class TimePopupManage {
    private Context mContext;
    private View mainView;
    private PopupWindow timePopup;

    /**
     * Set by the constructor and replaceable through setPopItemClick. It is read at submit time,
     * so the latest one set is used.
     */
    private PopItemClick popItemClick;

    private TextView title_tv;
    private TextView cancel_tv;
    private TextView submit_tv;

    public void setPopItemClick(PopItemClick popItemClick) {
        this.popItemClick = popItemClick;
    }

    public TimePopupManage(Context mContext, View mainView, PopItemClick mPopItemClick) {
        this.mContext = mContext;
        this.mainView = mainView;
        this.popItemClick = mPopItemClick;
        // Views and picker data are set up once here, and showPopup does not reset the pickers
        // between shows.
        initPopup();
    }

    /*初始化弹出框*/
    protected void initPopup() {
        LinearLayout containLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R
                .layout.layout_time_popup, null);

        final PickerView year_pv = (PickerView) containLayout.findViewById(R.id.year_pv);
        final PickerView month_pv = (PickerView) containLayout.findViewById(R.id.month_pv);
        title_tv = (TextView) containLayout.findViewById(R.id.title_tv);
        cancel_tv = (TextView) containLayout.findViewById(R.id.cancel_tv);
        submit_tv = (TextView) containLayout.findViewById(R.id.submit_tv);

        buildPicker(year_pv, month_pv);

        timePopup = new PopupWindow(containLayout, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        timePopup.setFocusable(true);
        timePopup.setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
        timePopup.setAnimationStyle(R.style.bottom_popup_animation);
        timePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                MyWindowUtils.changeWindowAlpha(mContext, 1f);
            }
        });

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timePopup.dismiss();
            }
        });

        submit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popItemClick != null) {
                    // Year "Y" with month "3" gives "Y.3", since the month labels have no leading
                    // zero. Both listener calls are made on every submit.
                    popItemClick.selectYearAndMonth(year_pv.getSelected() + "." + month_pv
                            .getSelected());
                    popItemClick.selectYear(year_pv.getSelected());
                }
                timePopup.dismiss();
            }
        });
    }

    public void showPopup() {
        MyWindowUtils.changeWindowAlpha(mContext, 0.85f);
        timePopup.showAtLocation(mainView, Gravity.BOTTOM, 0, 0);
    }

    /*构建选择器内容*/
    private static void buildPicker(PickerView year_pv, PickerView month_pv) {
        Calendar c = Calendar.getInstance();
        int currentYear = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based (January is 0), which lines up with the index into the
        // labels "1" to "12": in March it is 2, which selects "3".
        int currentMonth = c.get(Calendar.MONTH);

        List<String> year = new ArrayList<>();
        // Gives sixty-one years, from sixty years ago up to this year, oldest first, so index 60
        // passed below is the current year.
        for (int i = currentYear - 60; i <= currentYear; i++) {
            year.add("" + i);
        }
        year_pv.setData(year, 60);

        List<String> month = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            month.add("" + i);
        }
        month_pv.setData(month, currentMonth);
    }

    public interface PopItemClick {
        void selectYearAndMonth(String date);

        void selectYear(String year);
    }
}
