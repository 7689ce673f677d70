/*
 * Start-up screen that holds back entry until write access to external storage is granted, then
 * runs the app update check. When no update is needed, it sends the user to MainActivity. onCreate
 * asks for the permission and starts the check at once if it is already granted; otherwise
 * onRequestPermissionsResult either starts the check or closes the screen. With a cached account,
 * the account is bound first, and both success and failure lead to MainActivity after a 200 ms
 * delay. Without a cached account, the user enters as a guest after the same delay.
 */
package com.eltetor.integrate.ty.modules;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.eltetor.integrate.modules.account.AccountApi;
import com.eltetor.integrate.modules.account.entity.Account;
import com.eltetor.integrate.modules.account.entity.BindInfo;
import com.eltetor.integrate.sdk.common.intf.api.BaseApi;
import com.eltetor.integrate.sdk.common.intf.presenter.BasePresenter;
import com.eltetor.integrate.sdk.common.intf.ui.NABaseActivity;
import com.eltetor.integrate.sdk.common.intf.view.IBaseView;
import com.eltetor.integrate.sdk.common.utils.log.LogUtil;
import com.eltetor.integrate.sdk.common.utils.sys.PermissionCheckUtils;
import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.User;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.DeviceBindInfo;
import com.eltetor.integrate.ty.common.intf.biz.RealEstateHttp;
import com.eltetor.integrate.ty.common.utils.UserUtils;
import com.eltetor.integrate.ty.components.version.AppVersionApi;
import com.eltetor.integrate.ty.modules.auth.wxhs.WxhsActivity;
import com.eltetor.integrate.ty.modules.main.MainActivity;

import java.util.List;

public class GuideActivity extends NABaseActivity<IBaseView, BasePresenter<IBaseView>> {

    private static final String TAG = "GuideActivity";
    /**
     * Helper built with this activity, used to read, save and clear the locally cached User.
     */
    private UserUtils userUtils;
    /**
     * Read once in onCreate from userUtils and may be null when no user is cached.
     */
    private User currentUser;
    private RealEstateHttp realEstateHttp;
    /**
     * Request code passed to the permission prompt and matched in onRequestPermissionsResult, so
     * the two must stay the same value.
     */
    private static final int REQUEST_PERMISSION = 0;

    /**
     * The screen runs without a presenter, because createPresenter returns null.
     */
    @Override
    protected BasePresenter<IBaseView> createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // Hides the title bar widget that the base activity provides.
        setTitlebarWidgetVisibility(View.GONE);

        userUtils = new UserUtils(GuideActivity.this);
        // Reads the cached user before any network call, so later code sees the state from launch
        // time.
        currentUser = userUtils.getCurrentUser();

        realEstateHttp = new RealEstateHttp(GuideActivity.this);

        //必须在获得读写权限之后进入
        if (PermissionCheckUtils.requestPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_PERMISSION,
                getString(R.string.common_str_try_write_sd_error)) == PackageManager.PERMISSION_GRANTED) {
            // Only a PERMISSION_GRANTED return starts the check here; any other return leaves the
            // flow to onRequestPermissionsResult.
            checkVersion();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the storage request is handled; other request codes are ignored.
        if (requestCode == REQUEST_PERMISSION) {
            // An empty grantResults array, which Android delivers when the request is interrupted,
            // counts as denial, so the screen closes instead of going on without storage access.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkVersion();
            } else {
                finish();
            }
        }
    }

    /**
     * 检查APP更新
     */
    private void checkVersion() {
        // When needUpdate is true, checkCompleted does nothing and no jump is made; the screen
        // waits for downloadCompleted to close it.
        AppVersionApi.startCheckVersion(this, new AppVersionApi.ICheckVersionCallback() {
            @Override
            public void checkCompleted(boolean needUpdate) {
                //1.如果没需要更新
                if (!needUpdate) {
                    //1.1.如果有账号的缓存
                    Account account = AccountApi.getAccountCache(GuideActivity.this);
                    // A non-null cached account takes the bind path; null means the user continues
                    // as a guest.
                    if (account != null) {
                        LogUtil.it(TAG, "---> 当前用户为已登录用户");
                        bindAccount(account);
                    } else {
                        LogUtil.it(TAG, "---> 当前用户为游客");
                        // The jump runs after 200 ms on a Handler tied to the current thread's
                        // looper.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                jump2HomeActivity();
                            }
                        }, 200);
                    }
                }
            }

            @Override
            public void downloadCompleted() {
                // After a download finishes, the screen closes without opening MainActivity.
                finish();
            }
        });
    }

    /**
     * 绑定账号
     */
    private void bindAccount(Account account) {
        // BindInfo is built from this context and the cached account; the result does not change
        // where the user goes, only whether the account cache is kept.
        AccountApi.bindAccount(GuideActivity.this, new BindInfo(GuideActivity.this, account), new BaseApi.ICallback<BindInfo>() {
            @Override
            public void success(BindInfo entity) {
                LogUtil.it(TAG, "-->bindAccount() success.");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        jump2HomeActivity();
                    }
                }, 200);
            }

            @Override
            public void fail(String message) {
                LogUtil.et(TAG, "-->bindAccount() fail by:", message);
                // A failed bind drops the cached account before moving on, so the user still
                // reaches MainActivity after the same 200 ms delay but without that cache.
                AccountApi.clearAccountCache(GuideActivity.this);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        jump2HomeActivity();
                    }
                }, 200);
            }
        });
    }


    /**
     * 获得绑定设备信息
     */
    private void getBindDeviceInfo() {
        showLoading("正在初始化配置信息,请稍后...");
        realEstateHttp.getBindInfo(new RequestListener<List<DeviceBindInfo>>() {
            @Override
            public void onSuccess(List<DeviceBindInfo> aBoolean) {
                hideLoading();
                if (aBoolean == null || aBoolean.isEmpty()) {
                    Log.e(TAG, "initData() getBindDeviceInfo() 当前用户未绑定当前设备。");
                    clearUserCache();
                    jump2HomeActivity();
                    return;
                }

                DeviceBindInfo bindinfo = aBoolean.get(0);
                if (bindinfo == null
                        || TextUtils.isEmpty(bindinfo.getVerifyName())
                        || TextUtils.isEmpty(bindinfo.getUserID())) {
                    Log.e(TAG, "initData() getBindDeviceInfo() 当前用户未绑定当前设备。");
                    clearUserCache();
                    jump2HomeActivity();
                    return;
                }

                if (currentUser != null
                        && (currentUser == null
                        || !bindinfo.getVerifyName().equals(currentUser.getUserName()) ||
                        !bindinfo.getUserID().equals(currentUser.getId()))) {
                    Log.e(TAG, "initData() getBindDeviceInfo() 服务端绑定用户与本地用户不匹配");
                    clearUserCache();
                    jump2HomeActivity();
                    return;
                }
                Log.i(TAG, "initData() getBindDeviceInfo() 当前用户已绑定当前设备。");
                initCurrentUser(bindinfo);
                jump2HomeActivity();
            }

            @Override
            public void onFailure(OkHttpException e) {
                Log.e(TAG, "initData() getBindDeviceInfo() 获取绑定信息失败。");
                hideLoading();
                clearUserCache();
                jump2HomeActivity();
            }
        });
    }

    private void clearUserCache() {
        userUtils.clearCacheUser();
    }

    private void jump2WxhsActivity() {
        startActivity(new Intent(GuideActivity.this, WxhsActivity.class));
        finish();
    }

    /**
     * Finishing after startActivity removes the guide from the back stack, so Back from
     * MainActivity does not return here.
     */
    private void jump2HomeActivity() {
        startActivity(new Intent(GuideActivity.this, MainActivity.class));
        finish();
    }

    private void initCurrentUser(DeviceBindInfo bindinfo) {
        if (currentUser == null) {
            currentUser = new User();
            currentUser.setUserName(bindinfo.getVerifyName());
            currentUser.setId(bindinfo.getUserID());
            currentUser.setTelephone(bindinfo.getPhonenum());
            currentUser.setIdCard(bindinfo.getPaperworkNumber());
            userUtils.saveCurrentUser(currentUser);
        }
    }
}
