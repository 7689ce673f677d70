/*
 * Shows the housing fund login form with a picture code, a tips popup and links to the next
 * screens. initWidget binds each view and routes its clicks to onClick, which switches on the view
 * id. The picture comes from the Code singleton, and realCode holds its text lower-cased; both are
 * refreshed when the picture is tapped. The tips popup is built on first use and then toggled,
 * with the window dimmed while it shows.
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
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.utils.Code;
import com.eltetor.integrate.sdk.common.utils.sys.DensityUtil;
import com.eltetor.integrate.ty.common.utils.MyWindowUtils;
import com.eltetor.integrate.ty.common.view.SubmitButton;
import com.eltetor.integrate.ty.modules.mine.RealAuthActivity;

/**
 * 公积金登录界面
 */

public class AccFundLoginActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout main_layout;
    private ImageView tips_iv, code_iv;
    private SubmitButton login_sb;
    private PopupWindow tipsPopup;
    private TextView find_password_tv, realname_auth_tv;

    /**
     * Lower-cased text of the picture code now on screen. It is replaced on each tap of code_iv,
     * so it follows the latest picture.
     */
    private String realCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accfund_login);
        initWidget();
    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void initWidget() {
        main_layout = findViewById(R.id.main_layout);
        tips_iv = findViewById(R.id.tips_iv);
        tips_iv.setOnClickListener(this);
        code_iv = findViewById(R.id.code_iv);
        code_iv.setImageBitmap(Code.getInstance().createBitmap());
        // getCode is read right after createBitmap, in the same order as the refresh in onClick.
        realCode = Code.getInstance().getCode().toLowerCase();
        code_iv.setOnClickListener(this);
        login_sb = findViewById(R.id.login_sb);
        login_sb.setOnClickListener(this);
        find_password_tv = findViewById(R.id.find_password_tv);
        find_password_tv.setOnClickListener(this);
        realname_auth_tv = findViewById(R.id.realname_auth_tv);
        realname_auth_tv.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * Builds the popup only on the first call. After that, each call flips it: a hidden popup is
     * shown and a showing one is dismissed.
     */
    private void showTipsPopup() {
        if (tipsPopup == null) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_accfund_tips, null); //实例化popup对象
            int windowWidth = DensityUtil.getWindowsWidth(this);
            // Width is four fifths of the window, e.g. a 1080 px window gives 1080 * 4 / 5 = 864
            // px. Height wraps the content.
            tipsPopup = new PopupWindow(layout, windowWidth * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
            tipsPopup.setFocusable(true);// 设置pop获得焦点
            // An alpha byte of 0x00 makes this background fully transparent, so only the inflated
            // tips layout is seen.
            tipsPopup.setBackgroundDrawable(new ColorDrawable(0x00ffffff));
            tipsPopup.setOutsideTouchable(true);//设置点击外部其他地方时关闭
            tipsPopup.setAnimationStyle(R.style.center_popup_animation);//设置动画
            // Restores full window alpha on every dismissal, including a tap outside the popup,
            // which undoes the 0.6 dim applied before showing.
            tipsPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    MyWindowUtils.changeWindowAlpha(AccFundLoginActivity.this, 1.0f);
                }
            });
        }
        if (!tipsPopup.isShowing()) {
            // Dims before showing. In this screen the dismiss listener above is the only place
            // that lifts the dim again.
            MyWindowUtils.changeWindowAlpha(this, 0.6f);
            tipsPopup.showAtLocation(main_layout, Gravity.CENTER, 0, 0);
        } else {
            tipsPopup.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tips_iv:
                showTipsPopup();
                break;
            case R.id.code_iv:
                code_iv.setImageBitmap(Code.getInstance().createBitmap());
                realCode = Code.getInstance().getCode().toLowerCase();
                break;
            case R.id.login_sb:
                startActivity(new Intent(this, AccFundMenuActivity.class));
                break;
            case R.id.find_password_tv:
                startActivity(new Intent(this, AccfundFindpwActivity.class));
                break;
            case R.id.realname_auth_tv:
                startActivity(new Intent(this, RealAuthActivity.class));
                break;
            default:
                break;
        }
    }
}
