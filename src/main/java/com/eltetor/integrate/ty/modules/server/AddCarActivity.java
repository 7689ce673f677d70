/*
 * Collects vehicle details for a lookup through a driving licence tips popup, a car type picker
 * and a query button. Every click first closes the soft keyboard on main_layout, then onClick
 * switches on the view id. Both popups are built on first use and reused afterwards. The tips
 * popup toggles and dims the window while open, and the bottom picker writes the chosen car type
 * into car_type_ddv. The query button opens the car information screen.
 */
package com.eltetor.integrate.ty.modules.server;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.utils.BottomPopup;
import com.eltetor.integrate.sdk.common.utils.sys.DensityUtil;
import com.eltetor.integrate.ty.common.utils.MyWindowUtils;
import com.eltetor.integrate.ty.common.utils.SoftInputManage;
import com.eltetor.integrate.ty.common.view.DropDownView;
import com.eltetor.integrate.ty.common.view.SubmitButton;

import java.util.ArrayList;
import java.util.List;

public class AddCarActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout main_layout;
    private ImageView driving_license_iv;
    private DropDownView car_type_ddv;
    private SubmitButton query_sb;

    private PopupWindow tipsPopup;
    /**
     * Car type picker, created once from the car_types string array.
     */
    private BottomPopup bottomPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_car);
        initWidget();
    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void initWidget() {
        main_layout = findViewById(R.id.main_layout);
        driving_license_iv = findViewById(R.id.driving_license_iv);
        driving_license_iv.setOnClickListener(this);
        car_type_ddv = findViewById(R.id.car_type_ddv);
        car_type_ddv.setOnClickListener(this);
        query_sb = findViewById(R.id.query_sb);
        query_sb.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * Creates the popup on the first call, then flips it between shown and dismissed on each later
     * call.
     */
    private void showTipsPopup() {
        if (tipsPopup == null) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_addcar_tips, null); //实例化popup对象
            int windowWidth = DensityUtil.getWindowsWidth(this);
            // Four fifths of the window width, e.g. a 720 px window gives 576 px. Height follows
            // the content.
            tipsPopup = new PopupWindow(layout, windowWidth * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
            tipsPopup.setFocusable(true);// 设置pop获得焦点
            // Opaque white background behind the tips layout.
            tipsPopup.setBackgroundDrawable(new ColorDrawable(0xffffffff));
            tipsPopup.setOutsideTouchable(true);//设置点击外部其他地方时关闭
            tipsPopup.setAnimationStyle(R.style.center_popup_animation);//设置动画
            // Brings window alpha back to 1.0 however the popup closes, undoing the 0.6 dim
            // applied before showing.
            tipsPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    MyWindowUtils.changeWindowAlpha(AddCarActivity.this, 1.0f);
                }
            });
        }
        if (!tipsPopup.isShowing()) {
            MyWindowUtils.changeWindowAlpha(this, 0.6f);
            tipsPopup.showAtLocation(main_layout, Gravity.CENTER, 0, 0);
        } else {
            tipsPopup.dismiss();
        }
    }

    private void showCarTypePopup() {
        if (bottomPopup == null) {
            // The array is copied into a list only on the first call. Later calls reuse both the
            // popup and that list.
            String[] carTypeArray = getResources().getStringArray(R.array.car_types);
            final List<String> carTypeList = new ArrayList<>();
            for (int i = 0; i < carTypeArray.length; i++) {
                carTypeList.add(carTypeArray[i]);
            }
            bottomPopup = new BottomPopup(this, carTypeList, main_layout);
            bottomPopup.setItemClickListener(new BottomPopup.ItemClickListener() {
                @Override
                public void onClick(int position) {
                    // The listener's position is used as an index into the same list passed to
                    // BottomPopup. The popup rows and this list must therefore stay in the same
                    // order.
                    car_type_ddv.setTitleText(carTypeList.get(position));
                }
            });
        }
        bottomPopup.showPopup();
    }

    @Override
    public void onClick(View v) {
        // Runs before the switch, so the keyboard closes on every click, including ones that open
        // a popup or another screen.
        SoftInputManage.close(this, main_layout);
        switch (v.getId()) {
            case R.id.driving_license_iv:
                showTipsPopup();
                break;
            case R.id.car_type_ddv:
                showCarTypePopup();
                break;
            case R.id.query_sb:
                startActivity(new Intent(this, CarInfoActivity.class));
                break;
            default:
                break;
        }
    }
}
