/*
 * Decides whether this device is bound to a verified user and routes the screen's buttons to
 * match. On creation it reads the locally cached user, then asks the server for the device's bind
 * records. The callback checks the first record against that cache and sets isBindedDevice,
 * keeping or rebuilding currentUser. onRestart re-derives the flag from the cache alone. The
 * submit button opens the device-bind screen when bound, and otherwise opens identity verification
 * with request code 21, whose success is passed back to this screen's caller before it closes.
 */
package com.eltetor.integrate.ty.modules.server;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.User;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.DeviceBindInfo;
import com.eltetor.integrate.ty.common.intf.biz.RealEstateHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.utils.MyToastUtils;
import com.eltetor.integrate.ty.common.utils.UserUtils;
import com.eltetor.integrate.ty.common.view.SubmitButton;
import com.eltetor.integrate.ty.modules.auth.wxhs.WxhsActivity;
import com.eltetor.integrate.ty.modules.realestate.applyfor.ApplyforActivity;

import java.util.List;

public class Kaiju1Activity extends BaseActivity implements View.OnClickListener{

    private static final String TAG = "Kaiju1Activity";

    private int REQUEST_CODE_SCAN = 111;
    private TextView look_record_tv;
    private SubmitButton mRealname,mQrcode,submit_sb;
    private SubmitButton mLowSecurityQueryBtn;

    private RealEstateHttp realEstateHttp;
    private UserUtils userUtils;

    /**
     * cacheUser is the user read from local storage on create and on restart. currentUser is set
     * only after a successful server check, either as that cache or as a user built from the bind
     * record.
     */
    private User cacheUser;
    private User currentUser;

    /**
     * 标识当前设备是否已绑定用户
     */
    private boolean isBindedDevice = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kaiju1);

        initWidget();
        initData();
    }

    @Override
    protected void initInstance() {
        // realEstateHttp is created only here, and getBindDeviceInfo dereferences it, so this must
        // have run before initData.
        realEstateHttp = new RealEstateHttp(this);
    }

    @Override
    protected void initWidget() {
        submit_sb = (SubmitButton) findViewById(R.id.submit_sb);
        submit_sb.setOnClickListener(this);

        look_record_tv = (TextView) findViewById(R.id.look_record_tv);
        look_record_tv.setOnClickListener(this);

        mRealname = (SubmitButton) findViewById(R.id.real_name_sb);
        mRealname.setOnClickListener(this);

        mQrcode = (SubmitButton) findViewById(R.id.qr_code_sb);
        mQrcode.setOnClickListener(this);

        mLowSecurityQueryBtn = (SubmitButton) findViewById(R.id.sbtn_low_security_query);
        mLowSecurityQueryBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        userUtils = new UserUtils(this);

        /**
         * 无论1.已绑定用户，2.未绑定用户，3.未登录用户，4.已绑定用户但是本地保存数据与服务端不一致，
         * 都先获取一下当前用户的绑定信息
         */
        cacheUser = userUtils.getCurrentUser();
        // The request is asynchronous, so isBindedDevice stays false until the callback arrives; a
        // tap on submit before then opens verification.
        getBindDeviceInfo();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        /**
         * 重启后处理业务：
         * 1.获取一下缓存
         * 2.根据缓存判断当前设备是否已绑定用户
         */
        cacheUser = userUtils.getCurrentUser();
        // No server request is made here. The device counts as bound only when the cached user
        // exists with a non-empty name and a non-empty id, so a cache cleared by an earlier failed
        // check yields false.
        isBindedDevice = cacheUser != null &&
                !TextUtils.isEmpty(cacheUser.getUserName()) &&
                !TextUtils.isEmpty(cacheUser.getId());
    }

    /**
     * 获取当前设备绑定的用户信息。
     */
    private void getBindDeviceInfo() {

        // Every path that does not end in a confirmed binding clears the cached user and sets the
        // flag to false, so local state never outlives a negative server answer.
        realEstateHttp.getBindInfo(new RequestListener<List<DeviceBindInfo>>() {

            @Override
            public void onSuccess(List<DeviceBindInfo> deviceBindInfos) {
                if (deviceBindInfos == null ||
                        deviceBindInfos.isEmpty()) {
                    Log.e(TAG, "initData() getBindDeviceInfo() 当前用户未绑定当前设备。");
                    userUtils.clearCacheUser();
                    isBindedDevice = false;
                    return;
                }

                // Only the first record is examined; any further records are ignored.
                DeviceBindInfo bindinfo = deviceBindInfos.get(0);
                if (bindinfo == null ||
                        TextUtils.isEmpty(bindinfo.getVerifyName()) ||
                        TextUtils.isEmpty(bindinfo.getUserID())) {
                    Log.e(TAG, "initData() getBindDeviceInfo() 当前用户未绑定当前设备。");
                    userUtils.clearCacheUser();
                    isBindedDevice = false;
                    return;
                }

                // This rejects the record only when a cache exists and differs from it, while a
                // null cache passes so initCurrentUser can build one. For example, a cache with
                // name "Li" and id "7" against a record with "Li" and "8" differs on id, so the
                // cache is cleared.
                if (cacheUser != null &&
                        !(cacheUser != null &&
                                (bindinfo.getVerifyName().equals(cacheUser.getUserName()) &&
                                        bindinfo.getUserID().equals(cacheUser.getId())))){
                    Log.e(TAG, "initData() getBindDeviceInfo() 服务端绑定用户与本地用户不匹配");
                    userUtils.clearCacheUser();
                    isBindedDevice = false;
                    return;
                }

                Log.i(TAG, "initData() getBindDeviceInfo() 当前用户已绑定当前设备。");
                // currentUser is filled before the flag turns true, so the bound branch in onClick
                // always has a user to pass on.
                initCurrentUser(bindinfo);

                isBindedDevice = true;
            }

            @Override
            public void onFailure(OkHttpException e) {
                Log.e(TAG, "initData() getBindDeviceInfo() 获取绑定信息失败。");
                // A network failure is treated like no binding. Because the cache is cleared, the
                // next onRestart also reports the device as unbound.
                isBindedDevice = false;
                userUtils.clearCacheUser();
            }
        });
    }

    /**
     * When a cache exists it has already matched the record and is reused. Otherwise a new User is
     * filled from the record's name, id, phone and ID-card number and saved, so later restarts
     * find it in the cache.
     */
    private void initCurrentUser(DeviceBindInfo bindinfo) {
        if(cacheUser == null) {
            currentUser = new User();
            currentUser.setUserName(bindinfo.getVerifyName());
            currentUser.setId(bindinfo.getUserID());
            currentUser.setTelephone(bindinfo.getPhonenum());
            currentUser.setIdCard(bindinfo.getPaperworkNumber());

            //加缓存防止丢失
            if(cacheUser == null) {
                userUtils.saveCurrentUser(currentUser);
            }
        } else {
            currentUser = cacheUser;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.look_record_tv:
                startActivity(new Intent(Kaiju1Activity.this, ApplyforActivity.class));
                break;
            case R.id.real_name_sb:
                // This opens the same list as look_record_tv, but only once the device is bound;
                // otherwise the user is asked to verify identity first.
                if(isBindedDevice) {
                    startActivity(new Intent(Kaiju1Activity.this, ApplyforActivity.class));
                } else {
                    MyToastUtils.showShort(this, "请先进行实名核身");
                }
                break;

            case R.id.sbtn_low_security_query:
                jump2SocialSecurityQueryActivity();
                break;

            case R.id.submit_sb:
                if(isBindedDevice) {
                    jump2DeviceBindActivity();
                } else {
                    // 21 is the code onActivityResult checks to recognise a finished verification.
                    jump2WxhsActivityForResult(21);
                }
                break;
        }
    }

    private void jump2SocialSecurityQueryActivity() {
        startActivity(new Intent(Kaiju1Activity.this,
                LowSecurityQueryActivity.class));
    }

    /**
     * 跳转到无感核身页面
     */
    private void jump2WxhsActivityForResult(int requsetCode) {
        Intent intent = new Intent(this, WxhsActivity.class);
        startActivityForResult(intent, requsetCode);
    }

    /**
     * 跳转到设备绑定页面
     */
    private void jump2DeviceBindActivity() {
        Intent intent = new Intent(this, UpdateTelephoneActivity.class);
        // Passes cacheUser, or currentUser when the binding came from the server with no prior
        // cache, since the user just saved is not in cacheUser until the next onRestart.
        intent.putExtra("intent_param_user_obj", cacheUser != null ? cacheUser : currentUser);
        intent.putExtra("intent_param_is_bind_device", isBindedDevice);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful verification is reported to this screen's own caller, and the screen closes
        // instead of rechecking the binding.
        if(resultCode == RESULT_OK && requestCode == 21) {
            setResult(RESULT_OK);
            finish();
        }else if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
            }
        }
    }
}
