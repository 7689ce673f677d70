/*
 * Implements a screen where the user verifies a phone number by SMS code and then goes through
 * WeChat real-name identity checking, ending with a device-binding request. The verify button
 * submits the code through ShortMessageUtils. Its success callback starts AuthApi.startWxAuth,
 * whose result becomes a User carrying the typed phone number. bindDevice then sends that User
 * through RealEstateHttp and saves it once a user ID comes back. initInstance must run initWidget
 * before initData, and the whole chain needs both the SMS listener and realEstateHttp in place
 * before a click.
 */
package com.eltetor.integrate.ty.modules.auth.wxhs;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltetor.integrate.modules.account.entity.BindInfo;
import com.eltetor.integrate.modules.auth.AuthApi;
import com.eltetor.integrate.modules.auth.wx.entity.WxAuthInfo;
import com.eltetor.integrate.sdk.common.intf.api.BaseApi;
import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.User;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.Info;
import com.eltetor.integrate.ty.common.intf.biz.RealEstateHttp;
import com.eltetor.integrate.ty.common.intf.biz.WxhsHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.utils.MyToastUtils;
import com.eltetor.integrate.ty.common.utils.ShortMessageUtils;
import com.eltetor.integrate.ty.common.view.SubmitButton;
import com.eltetor.integrate.ty.modules.main.MainActivity;

import java.util.List;

public class WxhsActivity extends BaseActivity implements View.OnClickListener {


    private static final String TAG = "WxhsActivity";
    /**
     * What codes read by myHandler; the obj of an AUTH_FAILED message must be a String or the cast
     * in handleMessage throws.
     */
    private static final int AUTH_SUCCESS = 0;
    private static final int AUTH_FAILED = 1;
    private EditText telephoneEt;
    private EditText codeEt;
    private TextView getVerificationCodeTv;
    private Integer identityType;
    private ShortMessageUtils shortMessageUtils;
    private SubmitButton nextStepBtn;

    private WxhsHttp wxhsHttp;
    private boolean isOnlyRealNameAuth;
    private RealEstateHttp realEstateHttp;
    private static final String OPEN_PASSWORD_DEFAULT = "123456";//初始密码

    /**
     * Built with no Looper argument while the activity's fields are initialized, so it posts to
     * that thread's looper and its toasts and dialog changes run there.
     */
    private Handler myHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case AUTH_SUCCESS:
                    hideLoading();
                    break;
                case AUTH_FAILED:
                    hideLoading();
                    String obj = (String) msg.obj;
                    MyToastUtils.showShort(WxhsActivity.this, "验证失败:" + obj + ",请重新验证");
                    break;
            }
        }
    };

    @Override
    protected void initInstance() {
        // The layout must be inflated first, or every findViewById in initWidget returns null.
        setContentView(R.layout.activity_wxhs);
        initWidget();
        // initData creates realEstateHttp, which bindDevice dereferences later, once the SMS and
        // WeChat callbacks have both succeeded.
        initData();
    }

    @Override
    protected void initWidget() {
        telephoneEt = (EditText) findViewById(R.id.phone_number_et);
        codeEt = (EditText) findViewById(R.id.code_et);
        getVerificationCodeTv = (TextView) findViewById(R.id.tv_get_verification_code);
        getVerificationCodeTv.setOnClickListener(this);

        nextStepBtn = (SubmitButton) findViewById(R.id.btn_next_step);
        nextStepBtn.setOnClickListener(this);


        //短信验证码
        shortMessageUtils = new ShortMessageUtils(this);
        // Paired with unregisterEventHandler in onDestroy, so the SMS listener lives as long as
        // the activity.
        shortMessageUtils.registerEventHandler();
        //短信验证的回调。
        shortMessageUtils.setShortMessageListener(new ShortMessageUtils.ShortMessageListener() {
            @Override
            public void getCodeSuccess() {
                //开始倒计时
                shortMessageUtils.countDown(getVerificationCodeTv);
            }

            @Override
            public void getCodeFail() {

            }

            @Override
            public void sumbitCodeSuccess(String phoneNum) {
                //获取验证码的按钮重新初始化
                shortMessageUtils.initGetCodeBtn(getVerificationCodeTv);

                // A correct SMS code is the only path into real-name checking; a failed submit
                // does nothing here.
                startRealnameAuth();

            }

            @Override
            public void sumbitCodeFail() {

            }

            @Override
            public void showDialog() {
                showLoading("获取短信验证码中,请稍等...");
            }

            @Override
            public void dismissDialog() {
                hideLoading();
            }
        });
    }

    /**
     * 微信实名核身，成功后绑定设备
     */
    private void startRealnameAuth() {
        // On success the WeChat identity data flows into bindDevice; on failure only the error
        // text is shown and the user stays on this screen.
        AuthApi.startWxAuth(this, new BaseApi.ICallback<WxAuthInfo>() {
            @Override
            public void success(WxAuthInfo wxAuthInfo) {
                User user = new User(wxAuthInfo);
                // The phone number is read from the input at callback time, so an edit made while
                // WeChat was open is what gets bound.
                user.setTelephone(getTelephone());
                bindDevice(user);
            }

            @Override
            public void fail(String error) {
                MyToastUtils.show(WxhsActivity.this,error,100);
            }
        });
    }

    /**
     * 将核身信息转换为绑定信息
     */
    private BindInfo castWxAuthInfo2BindInfo(WxAuthInfo wxAuthInfo) {
        // A null input still yields a BindInfo, holding only what its constructor sets.
        BindInfo bindInfo = new BindInfo(this);
        if (wxAuthInfo != null) {
            bindInfo.applicantName = wxAuthInfo.name;
            bindInfo.paperworkNumber = wxAuthInfo.idCardNo;
            // Every converted record gets the same fixed opening password rather than one the user
            // chose.
            bindInfo.openPassword = OPEN_PASSWORD_DEFAULT;
            bindInfo.telephone = getTelephone();
            bindInfo.gender = wxAuthInfo.sex;
            bindInfo.nation = wxAuthInfo.nation;

            bindInfo.birthday = wxAuthInfo.birthday;
            bindInfo.address = wxAuthInfo.address;
            bindInfo.signDept = wxAuthInfo.authority;
            bindInfo.validPeriod = wxAuthInfo.validDatePeriod;
        }
        return bindInfo;
    }

    private void bindDevice(final User user) {
        if (user != null) {
            // The typed phone number travels both inside the User and as a separate argument.
            realEstateHttp.addBindInfo(user, user.getTelephone(), new RequestListener<List<Info>>() {
                @Override
                public void onSuccess(List<Info> info) {
                    // Only the first returned Info is checked. An empty list, a null list or an
                    // empty userID all fall through to the failure log and toast below.
                    if (info != null && !info.isEmpty()) {
                        Info userInfo = info.get(0);
                        String userID = userInfo.getUserID();
                        if (!TextUtils.isEmpty(userID)) {
                            Log.i(TAG, "bindDevice() realEstateHttp.addBindInfo() SUCCESS.");
                            user.setId(userID);
                            // The server's userID is stored on the User before it is saved as the
                            // current user.
                            userUtils.saveCurrentUser(user);
                            MyToastUtils.show(WxhsActivity.this, "实名核身成功。",100);
                            finish();
                            // The return skips the failure branch after the activity has been
                            // finished.
                            return;
                        }
                    }
                    Log.e(TAG, "bindDevice() realEstateHttp.addBindInfo() FAIL. 未返回userID");
                    MyToastUtils.showShort(WxhsActivity.this, "实名核身-绑定设备失败。");
                }

                @Override
                public void onFailure(OkHttpException failuer) {
                    Log.e(TAG, "bindDevice() realEstateHttp.addBindInfo() FAIL.");
                    MyToastUtils.showShort(WxhsActivity.this, "实名核身-绑定设备失败。");
                }
            });
        }
    }


    private void jump2HomeActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }



    /**
     * Goes through myHandler so the failure toast and hideLoading run on the handler's thread even
     * if called from elsewhere.
     */
    private void authFailed(String errCode) {
        Message msg = myHandler.obtainMessage();
        msg.what = AUTH_FAILED;
        msg.obj  = errCode;
        myHandler.sendMessage(msg);
    }

    @Override
    protected void initData() {
        // Defaults to false when the starting intent carries no such extra.
        isOnlyRealNameAuth = getIntent().getBooleanExtra("intent_param_only_realname_auth", false);

        wxhsHttp = new WxhsHttp(this);
        realEstateHttp = new RealEstateHttp(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销短信广播监听
        shortMessageUtils.unregisterEventHandler();
    }

    private String getTelephone() {
        // trim removes surrounding spaces, so an input with padding around the digits is sent as
        // the digits alone.
        return telephoneEt.getText().toString().trim();
    }

    private String getVerificationCode() {
        return codeEt.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next_step:
                // The keyboard is hidden before the loading dialog from the SMS callbacks appears.
                hideKeyword();

                //先提交短信验证码，验证通过后再实名核身
                shortMessageUtils.submitVerification(getTelephone(), getVerificationCode());
                break;
            case R.id.tv_get_verification_code:
                // Focus moves to the code field only when the request was started, so a rejected
                // phone number leaves focus where it was.
                if (shortMessageUtils.getVerificationCode(getTelephone())) {
                    //获取验证码的时候，光标定位到验证码输入框
                    codeEt.requestFocus();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For this request code, an OK result is passed back to whichever screen started this one,
        // and this screen closes; any other combination leaves it open.
        if (resultCode == RESULT_OK && requestCode == 0x0b) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
