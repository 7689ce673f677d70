/*
 * Shows app settings: a link to the security menu, the image disk-cache size with a clear action,
 * and two ways to sign out. Clearing runs on a worker thread and reports back through MyHandler,
 * which resets the size label and closes the progress dialog on the main thread. The quit button
 * asks for confirmation, clears the cached account and stored user data, and returns result code
 * 2. The other sign-out path, after its own dialog, clears only the account cache and closes with
 * no result set. When SecurityActivity comes back with RESULT_OK, this screen closes as well.
 */
package com.eltetor.integrate.ty.modules.mine;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltetor.integrate.modules.account.AccountApi;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.utils.GlideCacheUtil;
import com.eltetor.integrate.ty.common.utils.MyDailogUtil;
import com.eltetor.integrate.ty.common.view.CommonRowView;
import com.eltetor.integrate.ty.common.view.SubmitButton;
import com.eltetor.integrate.ty.modules.auth.wxhs.WxhsActivity;

/**
 * 描述 设置页面
 */

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private CommonRowView security_crv;
    private CommonRowView message_crv;
    private SubmitButton quit_sb;
    private RelativeLayout clear_cache_layout;
    private TextView cache_tv;
    private GlideCacheUtil glideCacheUtil;
    /**
     * Created with the activity on the main thread, so its messages are handled there and may
     * touch views.
     */
    private MyHandler myHandler = new MyHandler();
    protected ProgressDialog progressDialog;
    private SubmitButton mOutlogin_sub;

    /**
     * Lets onActivityResult recognise the return from SecurityActivity.
     */
    private static final int REQUEST_CODE_SECURITY=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        initWidget();
    }

    @Override
    protected void initInstance() {
        // Both objects must exist before initWidget reads the cache size and before clearCache
        // shows the dialog.
        glideCacheUtil = GlideCacheUtil.getInstance();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("清除中...");
    }

    @Override
    protected void initWidget() {
        security_crv = (CommonRowView) findViewById(R.id.security_crv);
        security_crv.setOnClickListener(this);
        message_crv = (CommonRowView) findViewById(R.id.message_crv);
        message_crv.setOnClickListener(this);
        // The message row is hidden, so its onClick case cannot be reached by a tap.
        message_crv.setVisibility(View.GONE);
        clear_cache_layout = (RelativeLayout) findViewById(R.id.clear_cache_layout);
        clear_cache_layout.setOnClickListener(this);
        cache_tv = (TextView) findViewById(R.id.cache_tv);
        // The cache size is read once when the screen is built and changes only when MyHandler
        // resets it.
        cache_tv.setText(glideCacheUtil.getCacheSize(this));
        quit_sb = (SubmitButton) findViewById(R.id.quit_sb);
        quit_sb.setOnClickListener(this);
         mOutlogin_sub = (SubmitButton) findViewById(R.id.outlogin_sub);
        mOutlogin_sub.setOnClickListener(this);
        mOutlogin_sub.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {

    }

    private void clearCache() {
        String cache_str = cache_tv.getText().toString().trim();
        // "0.00B" is the text MyHandler writes after a clear, so a second tap after clearing
        // returns here without work; an empty label is skipped too.
        if (TextUtils.isEmpty(cache_str) || cache_str.equals("0.00B")) {
            return;
        }
        // A showing dialog means a clear is still running, so a repeated tap does not start
        // another thread.
        if (progressDialog.isShowing()) {
            return;
        }
        progressDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Disk work runs off the main thread; the label and dialog are changed only from
                // MyHandler, because views cannot be touched from this worker thread.
                glideCacheUtil.clearImageDiskCache(SettingActivity.this);// 清理图片
                // The 500 ms delay keeps the dialog up for at least half a second after the clear
                // ends.
                myHandler.sendEmptyMessageDelayed(0, 500);
            }
        }).start();

    }

    //退出登录
    private void quit() {
        new AlertDialog.Builder(this)
                .setMessage("退出登录？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clears the account cache, empties the stored user_info and refreshes the
                        // current user before closing with result code 2, which the opener can
                        // tell apart from RESULT_OK.
                        AccountApi.clearAccountCache(SettingActivity.this);
                        spUtils.put("user_info", "");

                        refreshUser();
                        setResult(2);
                        finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create().show();
    }

    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 is the only one sent, by clearCache after the disk clear.
            if (msg.what == 0) {
                cache_tv.setText("0.00B");
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.security_crv:
                // Opened for a result so that a password change there can also close this screen.
                startActivityForResult(new Intent(this, SecurityActivity.class),REQUEST_CODE_SECURITY);
                break;
            case R.id.message_crv:
                startActivity(new Intent(this, MessageSettingActivity.class));
                break;
            case R.id.clear_cache_layout:
                clearCache();
                break;

            case R.id.quit_sb:
                quit();
                break;
            case R.id.outlogin_sub:
                // Logout proceeds only when the dialog's confirm button is pressed.
                MyDailogUtil.myDailog(this,"注销提醒",getResources().getString(R.string.dailog_msg),"确认",new MyDailogUtil.onDailogOkLisener() {
                    @Override
                    public void dailogOk(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        logout();
                    }
                });
                break;
        }
    }

    /**
     * Unlike quit, this leaves user_info and the result code untouched.
     */
    private void logout(){
        AccountApi.clearAccountCache(this);
        finish();
    }

    /**
     * Opens WxhsActivity and closes settings, so pressing back does not return here.
     */
    private void jump2WxhsActivity(){
        Intent intent = new Intent(this, WxhsActivity.class);
        startActivity(intent);
        finish();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SecurityActivity returns RESULT_OK only after a successful password change, so settings
        // closes too and the user goes back past it.
        if (REQUEST_CODE_SECURITY == requestCode && RESULT_OK == resultCode) {
            finish();
        }
    }
}
