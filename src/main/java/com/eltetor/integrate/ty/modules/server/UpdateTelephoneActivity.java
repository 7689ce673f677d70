/*
 * Handles a phone-number change that goes through SMS verification. First, the user's old number
 * is checked against the stored number and the new number against the format rules. Then
 * ShortMessageUtils requests a code for the new number and later submits the code the user typed.
 * Only its sumbitCodeSuccess callback calls RealEstateHttp.updatePhoneNumber, and a successful
 * server reply then rewrites the cached user. The activity reads the inherited currentUser but
 * does not declare it, and it finishes early when that user is absent.
 */
package com.eltetor.integrate.ty.modules.server;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.biz.RealEstateHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.utils.MyCheckUtils;
import com.eltetor.integrate.ty.common.utils.MyToastUtils;
import com.eltetor.integrate.ty.common.utils.ShortMessageUtils;
import com.eltetor.integrate.ty.common.utils.UserUtils;
import com.eltetor.integrate.ty.common.view.SubmitButton;

import java.util.List;

/**
 * 修改手机号码界面
 */
public class UpdateTelephoneActivity extends BaseActivity {
    private static final String TAG = "UpdateTelephoneActivity";
    private EditText oldTelephoneEt;
    private EditText newTelephoneEt;
    /**
     * Created only in initData when a user exists; updateUserCache relies on it being set.
     */
    private UserUtils userUtils;
    private RealEstateHttp realEstateHttp;

    private TextView getVerificationCodeTv;
    /**
     * Created and registered in bindEvents; it sends and checks codes and reports back through the
     * listener set there.
     */
    private ShortMessageUtils shortMessageUtils;
    private SubmitButton updatePhonenumberBtn;
    private EditText codeEt;

    @Override
    protected void initInstance() {
        // The content view must be set before initWidget looks up views, and widgets must exist
        // before bindEvents attaches listeners. initData runs last because it may finish the
        // activity.
        setContentView(R.layout.activity_update_telephone);
        realEstateHttp = new RealEstateHttp(this);
        initWidget();
        bindEvents();
        initData();
    }

    @Override
    protected void initWidget() {
        oldTelephoneEt = (EditText) findViewById(R.id.et_old_telephone);
        newTelephoneEt = (EditText) findViewById(R.id.et_new_telephone);
        codeEt = (EditText) findViewById(R.id.code_et);

        updatePhonenumberBtn = (SubmitButton) findViewById(R.id.btn_update_phonenumber);
        getVerificationCodeTv = (TextView) findViewById(R.id.tv_get_verification_code);
    }

    private void bindEvents() {
        updatePhonenumberBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyword();
                // Submitting only sends the new number and code for checking; the number is
                // changed later, from sumbitCodeSuccess.
                shortMessageUtils.submitVerification(getNewTelephone(), getVerificationCode());
            }
        });

        // Built after the submit listener is attached, but that listener only dereferences it on a
        // click, by which point it exists.
        shortMessageUtils = new ShortMessageUtils(this);
        shortMessageUtils.registerEventHandler();
        shortMessageUtils.setShortMessageListener(new ShortMessageUtils.ShortMessageListener() {
            @Override
            public void getCodeSuccess() {
                // Runs once a code has been sent and starts the countdown on the get-code text
                // view.
                shortMessageUtils.countDown(getVerificationCodeTv);
            }

            @Override
            public void getCodeFail() {

            }

            @Override
            public void sumbitCodeSuccess(String phoneNum) {
                // Resets the get-code view, then updates with the number reported by the
                // verification callback rather than re-reading the field.
                shortMessageUtils.initGetCodeBtn(getVerificationCodeTv);
                updatePhonenumber(phoneNum);
            }

            @Override
            public void sumbitCodeFail() {

            }

            @Override
            public void showDialog() {
                // Shows the loading dialog while a code is being requested; dismissDialog hides it
                // again.
                showLoading("获取短信验证码中,请稍等...");
            }

            @Override
            public void dismissDialog() {
                hideLoading();
            }
        });

        getVerificationCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The && short-circuits, so no code is requested unless validation passes. Focus
                // moves to the code field only when getVerificationCode also returns true.
                if(isPhoneNumberValidate(getNewTelephone()) && shortMessageUtils.getVerificationCode(getNewTelephone())){
                    codeEt.requestFocus();
                }
            }
        });
    }

    /**
     * 获取用户输入的验证码
     */
    private String getVerificationCode(){
        return codeEt.getText().toString().trim();
    }

    /**
     * Validates again because the fields can be edited between requesting the code and submitting
     * it. The number that is sent is the one passed in.
     */
    private void updatePhonenumber(final String phoneNumber) {
        if(isPhoneNumberValidate(phoneNumber)){
            realEstateHttp.updatePhoneNumber(phoneNumber, new RequestListener<List<Object>>() {
                @Override
                public void onSuccess(List<Object> list) {
                    MyToastUtils.showShort(UpdateTelephoneActivity.this, "修改手机号成功。");
                    // The cache changes only on a server success; a failure just shows a toast and
                    // leaves currentUser untouched.
                    updateUserCache(phoneNumber);
                }

                @Override
                public void onFailure(OkHttpException e) {
                    MyToastUtils.showShort(UpdateTelephoneActivity.this, "修改手机号失败。");
                }
            });
        }
    }

    @NonNull
    private String getNewTelephone() {
        return newTelephoneEt.getText().toString().trim();
    }

    private void updateUserCache(String phoneNumber) {
        // currentUser is changed in memory first, then the stored copy is cleared and replaced
        // with it.
        currentUser.setTelephone(phoneNumber);
        userUtils.clearCacheUser();
        userUtils.saveCurrentUser(currentUser);
    }

    /**
     * Checks run in order and stop at the first failure, which shows one toast and focuses the
     * field at fault. Example: the old field matches the stored number and the new field holds a
     * valid number equal to it; the first four checks pass and the fifth shows "must differ". Only
     * when every check passes does the method return true.
     */
    private boolean isPhoneNumberValidate(String phoneNumber) {
        String oldPhoneNumber = getOldTeplephone();
        if(TextUtils.isEmpty(oldPhoneNumber)){
            MyToastUtils.showShort(this, "旧号码不能为空");
            oldTelephoneEt.requestFocus();
        } else if(!currentUser.getTelephone().equals(oldPhoneNumber)){
            MyToastUtils.showShort(this, "旧号码错误");
            oldTelephoneEt.requestFocus();
            // Puts the cursor at the end of the field's text so the user can edit it in place.
            oldTelephoneEt.setSelection(oldPhoneNumber.length());
        } else if(TextUtils.isEmpty(phoneNumber)){
            MyToastUtils.showShort(this, "新号码不能为空");
            newTelephoneEt.requestFocus();
        } else if(!MyCheckUtils.isPhone(phoneNumber)){
            MyToastUtils.showShort(this, "新号码格式不正确");
            newTelephoneEt.requestFocus();
            newTelephoneEt.setSelection(phoneNumber.length());
        } else if(oldPhoneNumber.equals(phoneNumber)){
            MyToastUtils.showShort(this, "新号码不能与旧号码一致");
            newTelephoneEt.requestFocus();
            newTelephoneEt.setSelection(phoneNumber.length());
        } else {
            return true;
        }
        return false;
    }

    @NonNull
    private String getOldTeplephone() {
        return oldTelephoneEt.getText().toString().trim();
    }

    @Override
    protected void initData() {
        // When a user exists, the old-number field is prefilled with the stored number, so the
        // equality check passes unless the user edits it.
        if(currentUser == null){
            Log.e(TAG, "Cann't find user info.");
            finish();
        } else {
            userUtils = new UserUtils(this);
            oldTelephoneEt.setText(currentUser.getTelephone());
            newTelephoneEt.requestFocus();
        }
    }
}
