/*
 * Base screen for native pages that pairs each activity with a presenter and wraps every content
 * layout in a shared frame that holds a title bar. Subclasses call setContentView as usual. Both
 * overloads install the base layout, look up the title bar and container, and then put the
 * subclass content inside the container. The presenter is created in onCreate and released in
 * onDestroy. The class also offers a reusable loading dialog, keyboard helpers, toasts, density
 * conversions, and finishing the screen when a new intent carries an exit extra of "1".
 */
package com.eltetor.integrate.sdk.common.intf.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.eltetor.integrate.sdk.R;
import com.eltetor.integrate.sdk.common.intf.presenter.BasePresenter;
import com.eltetor.integrate.sdk.common.intf.view.IBaseView;
import com.eltetor.integrate.sdk.common.utils.StatusBarUtil;
import com.eltetor.integrate.sdk.common.utils.sys.DensityUtil;
import com.eltetor.integrate.sdk.common.widget.titlebar.TitlebarWidget;

/**
 * <p>Title: NABaseActivity</p>
 * <p>Description: NA基础Activity类</p>
 */

public abstract class NABaseActivity<V extends IBaseView, P extends BasePresenter<V>> extends FragmentActivity {

    private TitlebarWidget titlebarWidget;
    private FrameLayout containerFl;

    private InputMethodManager imm;

    protected P presenter;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The parent's onCreate runs first, and createPresenter is called after the status bar
        // colour is set, so a subclass can use presenter right after its own super.onCreate call.
        super.onCreate(savedInstanceState);

        // A null colour leaves the status bar unchanged.
        Integer color = getStatusBarColor();

        if (null != color) {
            StatusBarUtil.setColor(this, color);
        }

        // 创建Presenter
        presenter = createPresenter();
    }

    /**
     * 获取状态栏背景色，返回null，则表示不需要改变状态栏颜色，返回一个正确的颜色值，则表示需要改变状态栏颜色
     * @return 状态栏颜色
     */
    protected Integer getStatusBarColor(){
        // By default the status bar takes the title bar's colour; a subclass can return null to
        // skip tinting.
        return getResources().getColor(R.color.widget_titlebar_background_color);
    }

    @Override
    public void setContentView(View view) {
        // The base layout, not the given view, becomes the window content; the given view is
        // placed inside the base layout's container.
        super.setContentView(R.layout.activity_native_base);
        // initBase has to run before setContentLayout, because containerFl stays null until
        // initBaseViews, and setContentLayout skips adding the view while it is null.
        initBase();
        setContentLayout(view);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.activity_native_base);
        initBase();
        setContentLayout(layoutResID);
    }

    /**
     * 基础初始化
     */
    private void initBase() {
        initBaseViews();
        bindBaseEvents();
        initBaseDatas();
    }

    /**
     * 基础视图初始化
     */
    private void initBaseViews() {
        // Besides inflating, this call assigns imm. On the first setContentView containerFl is
        // still null at this point, so the inflated view is not added anywhere.
        setContentLayout(R.layout.activity_native_base);

        // These lookups find views in the base layout that super.setContentView just installed.
        titlebarWidget = (TitlebarWidget) findViewById(R.id.tb_title);
        containerFl = (FrameLayout) findViewById(R.id.fl_container);
    }

    private void bindBaseEvents() {
        titlebarWidget.setOnTitleBarClickListener(new TitlebarWidget.OnTitleBarClickListener() {
            @Override
            public void onLeftClick(View v) {
                // By default the left button finishes the activity directly, without going through
                // back-key handling.
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    private void initBaseDatas() {

    }

    /**
     * Called once from onCreate. It may return null, since onDestroy checks presenter before
     * releasing it.
     */
    protected abstract P createPresenter();

    @Override
    public void setTitle(CharSequence title) {
        // These setters do nothing until setContentView has looked up the title bar; calls made
        // earlier are dropped, not deferred.
        if (null != titlebarWidget) {
            titlebarWidget.setTitle(title.toString());
        }
    }

    @Override
    public void setTitle(int titleId) {
        if (null != titlebarWidget) {
            titlebarWidget.setTitle(titleId);
        }
    }

    protected void setTitlebarWidgetVisibility(int visibility) {
        if (null != titlebarWidget) {
            titlebarWidget.setVisibility(visibility);
        }
    }

    protected void setTitlebarWidgetLeftBtnVisibility(int visibility) {
        if (null != titlebarWidget) {
            titlebarWidget.setLeftVisibility(visibility);
        }
    }

    protected void setTitlebarWidgetLeftBtnLableColor(int color) {
        if (null != titlebarWidget) {
            titlebarWidget.setLeftLabelColor(color);
        }
    }

    protected void setTitlebarWidgetLeftBtnIcon(int res) {
        if (null != titlebarWidget) {
            titlebarWidget.setLeftIcon(res);
        }
    }

    protected void setTitlebarWidgetLeftBtnEnable(boolean enable) {
        if (null != titlebarWidget) {
            titlebarWidget.setLeftEnable(enable);
        }
    }

    protected void setTitlebarWidgetLeftBtnLabel(String label) {
        if (null != titlebarWidget) {
            titlebarWidget.setLeftLabel(label);
        }

    }

    protected void setTitlebarWidgetLeftBtnLabel(int res) {
        if (null != titlebarWidget) {
            setTitlebarWidgetLeftBtnLabel(getString(res));
        }
    }

    protected void setTitlebarWidgetRightBtnVisibility(int visibility) {
        if (null != titlebarWidget) {
            titlebarWidget.setRightVisibility(visibility);
        }
    }

    protected void setTitlebarWidgetRightBtnLableColor(int color) {
        if (null != titlebarWidget) {
            titlebarWidget.setRightLabelColor(color);
        }
    }

    protected void setTitlebarWidgetRightBtnIcon(int res) {
        if (null != titlebarWidget) {
            titlebarWidget.setRightIcon(res);
        }
    }

    protected void setTitlebarWidgetRightBtnEnable(boolean enable) {
        if (null != titlebarWidget) {
            titlebarWidget.setRightEnable(enable);
        }
    }

    protected void setTitlebarWidgetRightBtnLabel(String label) {
        if (null != titlebarWidget) {
            titlebarWidget.setRightLabel(label);
        }
    }

    protected void setTitlebarWidgetRightBtnLabel(int res) {
        if (null != titlebarWidget) {
            setTitlebarWidgetRightBtnLabel(getString(res));
        }
    }

    /**
     * Replaces the default listener, so the left button stops finishing the activity unless the
     * new listener does so.
     */
    protected void setTitlebarWidget(TitlebarWidget.OnTitleBarClickListener listener) {
        if (null != titlebarWidget) {
            titlebarWidget.setOnTitleBarClickListener(listener);
        }

    }

    private void setContentLayout(int layoutRes) {
        LayoutInflater inflater = (LayoutInflater) getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // A null parent means the layout_ attributes on the inflated root are not applied; the
        // view gets its layout params from addView below.
        View contentLayout = inflater.inflate(layoutRes, null, false);
        setContentLayout(contentLayout);
    }

    private void setContentLayout(View contentView) {
        // imm is assigned on every call, so the keyboard helpers work only after some content
        // layout has been set.
        imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);

        if (null != containerFl) {
            containerFl.addView(contentView);
            // The params are read only after addView, because a view inflated with no parent has
            // none until the container assigns default ones.
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            contentView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 隐藏键盘
     */
    protected void hideKeyboard(View v) {
        // Does nothing before imm is set or when the input method reports no active view.
        if (null != imm && imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    protected void showKeyboard(EditText et) {
        if (null != imm) {
            et.requestFocus();
            et.setSelectAllOnFocus(true);
            et.selectAll();
            // toggleSoftInput flips the keyboard state, so calling this while the keyboard is
            // already showing hides it.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is released after the parent's onDestroy, and any loading dialog still
        // open is dismissed as the activity goes away.
        super.onDestroy();
        if (null != presenter) {
            presenter.release();
        }
        hideLoading();
    }

    /**
     * 显示加载提示dialog
     */
    protected void showLoading(String msg) {
        // One dialog is created lazily and reused. Neither an outside touch nor the back key
        // dismisses it, so only hideLoading closes it.
        if (null == progressDialog) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }

        // A repeated call on the open dialog only updates its message.
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    /**
     * 关闭加载dialog
     */
    protected void hideLoading() {
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        String exit = intent.getStringExtra("exit");
        // Another screen can close this instance by sending it an intent whose exit extra is "1";
        // any other value, or no extra, is ignored.
        if(exit != null && exit.equals("1")){
            finish();
        }
    }

    protected void showToast(int res) {
        Toast.makeText(this, res, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    protected int dip2px(float dpValue) {
        // Each conversion delegates to DensityUtil with the base context.
        return DensityUtil.dip2px(getBaseContext(), dpValue);
    }

    protected int px2dip(float pxValue) {
        return DensityUtil.px2dip(getBaseContext(), pxValue);
    }

    protected int px2sp(float pxValue) {
        return DensityUtil.px2sp(getBaseContext(), pxValue);
    }

    protected int sp2px(float spValue) {
        return DensityUtil.sp2px(getBaseContext(), spValue);
    }
}
