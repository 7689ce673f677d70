/*
 * Builds a settings screen that shows the image disk cache size, clears that cache on request,
 * opens the security and message settings screens, and logs the user out. Every row's click goes
 * through the single onClick dispatcher. Cache clearing runs on a worker thread and reports back
 * through MyHandler, which resets the size label and closes the progress dialog. The label text
 * "0.00B" also serves as the marker that nothing is left to clear. initWidget reads
 * glideCacheUtil, so initInstance must have run before it.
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

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.utils.GlideCacheUtil;
import com.eltetor.integrate.ty.common.view.CommonRowView;
import com.eltetor.integrate.ty.common.view.SubmitButton;

//系统设置(点击清理缓存、退出登录)
public class SettingActivity1 extends BaseActivity implements View.OnClickListener {
    /**
     * clearCache shows this dialog and MyHandler dismisses it. While it is showing, clearCache
     * will not start a second clear.
     */
    protected ProgressDialog progressDialog;

    private CommonRowView security_crv;
    private CommonRowView message_crv;
    private RelativeLayout clear_cache_layout;
    private TextView cache_tv; //显示缓存大小
    private SubmitButton quit_sb;

    private GlideCacheUtil glideCacheUtil;
    /**
     * Created during field initialisation, so it is bound to the looper of the thread that builds
     * the activity. That lets the worker thread's message update the views on that thread.
     */
    private MyHandler myHandler = new MyHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting1);
        initWidget();
    }

    @Override
    protected void initInstance() {
        glideCacheUtil = GlideCacheUtil.getInstance();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("清除中...");
    }

    @Override
    protected void initWidget() {
        security_crv = findViewById(R.id.security_crv);
        security_crv.setOnClickListener(this);
        message_crv = findViewById(R.id.message_crv);
        message_crv.setOnClickListener(this);

        clear_cache_layout = findViewById(R.id.clear_cache_layout);
        clear_cache_layout.setOnClickListener(this);
        //获取缓存
        String cacheSize = glideCacheUtil.getCacheSize(SettingActivity1.this);
        cache_tv = findViewById(R.id.cache_tv);
        cache_tv.setText(cacheSize);

        quit_sb = findViewById(R.id.quit_sb);
        quit_sb.setOnClickListener(this);
        // The logout button appears only when a user is signed in, judged by currentUser at the
        // time the widgets are set up.
        if (currentUser == null) {
            quit_sb.setVisibility(View.GONE);
        } else {
            quit_sb.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
    }

    //清理缓存
    private void clearCache() {
        final String cache = cache_tv.getText().toString().trim();
        // Nothing happens when the label is empty, already reads "0.00B", or a clear is in
        // progress. Repeated taps therefore start at most one worker thread at a time.
        if (!TextUtils.isEmpty(cache) && !cache.equals("0.00B") && !progressDialog.isShowing()) {
            progressDialog.show();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    glideCacheUtil.clearImageDiskCache(SettingActivity1.this);
                    // The delay keeps the dialog visible for at least another 500 ms after the
                    // clear finishes. Message 0 is the only code MyHandler acts on.
                    myHandler.sendEmptyMessageDelayed(0, 500);
                }
            }).start();
        }
    }

    //退出登录
    private void quit() {
        new AlertDialog.Builder(this).setMessage("退出登录？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Logout blanks the stored "user_info" entry, then calls refreshUser. The
                        // calling screen receives result code 2 for a logout.
                        spUtils.put("user_info", "");
                        refreshUser();
                        setResult(2);
                        finish();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        })
                .create().show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_cache_layout:
                clearCache();
                break;
            case R.id.quit_sb:
                quit();
                break;
            case R.id.security_crv:
                startActivity(new Intent(this, SecurityActivity.class));
                break;
            case R.id.message_crv:
                startActivity(new Intent(this, MessageSettingActivity.class));
                break;
            default:
                break;
        }
    }

    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Setting the label to "0.00B" makes later clearCache calls do nothing until the size
            // is read again in initWidget.
            if (msg.what == 0) {
                cache_tv.setText("0.00B");
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        }
    }
}
