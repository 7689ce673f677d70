/*
 * Base activity that runs a fixed setup in onCreate. It records the context, builds UserUtils,
 * reads the current user and fetches the SPUtils instance, then calls initInstance. Because of
 * that order, subclasses can use these fields inside initInstance. It also offers a reusable
 * blocking progress dialog, keyboard hiding, and a local broadcast that tells fragments to reload
 * the user.
 */
package com.eltetor.integrate.ty.common.intf.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;

import com.eltetor.integrate.modules.account.utils.SPUtils;
import com.eltetor.integrate.ty.common.constants.StringConstant;
import com.eltetor.integrate.ty.common.entity.appserver.User;
import com.eltetor.integrate.ty.common.utils.SoftInputManage;
import com.eltetor.integrate.ty.common.utils.UserUtils;

/**
 * 界面基类：读出当前用户，onCreate 时调用 initInstance(子类在其中 setContentView、initWidget、initData)
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected UserUtils userUtils;
    protected User currentUser;
    protected SPUtils spUtils;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        userUtils = new UserUtils(this);
        // The current user is read only once, at creation; later changes are not reflected here
        // unless a subclass reads them again.
        currentUser = userUtils.getCurrentUser();
        spUtils = SPUtils.getInstance(this);
        // Called last so that every field above is already set when the subclass builds its
        // screen.
        initInstance();
    }

    protected abstract void initInstance();

    /**
     * Empty hooks; they run only if a subclass calls them, typically from initInstance.
     */
    protected void initWidget() {
    }

    protected void initData() {
    }

    /** 显示加载框 */
    protected void showLoading(String msg) {
        // The dialog is created on first use and then reused; since it is not cancelable, only
        // hideLoading closes it.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    /** 关闭加载框 */
    protected void hideLoading() {
        // The call is harmless when the dialog was never shown or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** 收起软键盘 */
    protected void hideKeyword() {
        SoftInputManage.close(this, getWindow().getDecorView());
    }

    /** 通知各 BaseUserFragment 重新读取当前用户 */
    protected void refreshUser() {
        // Sent through LocalBroadcastManager, so it reaches only receivers inside this app that
        // are registered for REFRESH_USER_FLAG.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(StringConstant.REFRESH_USER_FLAG));
    }
}
