/*
 * A phone-number and SMS-code form that uses the SMSSDK library. The get-code button validates the
 * number, requests a code and starts a 60-tick countdown that relabels and disables the button
 * until it stops. The next-step button validates the number and code, stores the number, and
 * submits them. Library results come back through eventHandler, are moved onto the main thread and
 * are reported to the ICallback. Views and listeners are set up in onFinishInflate, and the
 * handler is registered there and unregistered when the view leaves the window.
 */
package com.eltetor.integrate.sdk.common.widget.verificationcode;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.eltetor.integrate.sdk.R;
import com.eltetor.integrate.sdk.common.component.timer.CountdownTimer;
import com.eltetor.integrate.sdk.common.component.timer.CountdownTimerLisenter;
import com.eltetor.integrate.sdk.common.widget.edittext.CustomEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SMSVerificationCodeWidget extends LinearLayout {
    /**
     * Tick count handed to the countdown timer; the button shows the remaining value on each tick.
     */
    private static final int TIME_COUNT_MAX = 60;// 设置获取验证码时间60s

    /**
     * Only the length of a code is checked, not its characters.
     */
    private static final int VCODE_LENGTH = 4;

    private CustomEditText mobilephoneCet;
    private CustomEditText vcodeCet;
    private Button getVcodeBtn, nextStepBtn;
    private CountdownTimer countdownTimer;
    /**
     * Written only after both checks pass, so a later attempt that fails validation does not
     * overwrite the number reported on success.
     */
    private volatile String submittedMobilePhone;

    /**
     * May stay null; every call site checks for null first.
     */
    private ICallback _callback;

    public SMSVerificationCodeWidget(Context context) {
        this(context, null);
    }

    public SMSVerificationCodeWidget(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SMSVerificationCodeWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only the layout is inflated here; views are looked up later, in onFinishInflate.
        convertView(context);
    }


    /**
     * LayoutInflater calls this after inflating the widget from XML, so all setup, including
     * registering the SMS handler, depends on the widget being declared in a layout.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }


    /**
     * Order matters: the views must be found before listeners are bound to them and before the
     * timer callbacks use getVcodeBtn.
     */
    private void init() {
        initViews();
        bindEvents();
        initDatas();
    }

    private void convertView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_sms_verification_code, this, true);
    }

    private void initViews() {
        mobilephoneCet = (CustomEditText) findViewById(R.id.et_mobilephone);
        vcodeCet = (CustomEditText) findViewById(R.id.et_verification_code);
        getVcodeBtn = (Button) findViewById(R.id.btn_get_verification_code);
        nextStepBtn = (Button) findViewById(R.id.btn_next_step);
    }

    private void initDatas() {
        SMSSDK.registerEventHandler(eventHandler); //注册短信回调

        // Timer callbacks post to the main looper so the button updates run on the UI thread,
        // whatever thread the timer calls from.
        countdownTimer = new CountdownTimer(TIME_COUNT_MAX, new CountdownTimerLisenter() {
            @Override
            public void onReduced(final int time) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        getVcodeBtn.setText(String.valueOf(time));
                        // Re-disabled on every tick, and clickable again only in onStoped.
                        getVcodeBtn.setClickable(false);
                    }
                });
            }

            @Override
            public void onStoped() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        getVcodeBtn.setText(R.string.widget_sms_verification_code_button_str);
                        getVcodeBtn.setClickable(true);
                    }
                });
            }

            @Override
            public void onPaused() {

            }
        });
    }

    /**
     * Called on the SMS library's callback thread; the ICallback methods are posted to the main
     * thread, as the timer callbacks are, since they may update views.
     */
    private EventHandler eventHandler = new EventHandler() {
        @Override
        public void afterEvent(final int event, final int result, Object data) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Success and failure are first split by result, then by event type; any other
                    // event type reaches no callback.
                    if (result == SMSSDK.RESULT_COMPLETE) {//回调完成
                        if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {//提交验证码成功
                            if (_callback != null) {
                                // The phone number is the one that was submitted, not the current field text.
                                String mobilePhone = submittedMobilePhone;
                                _callback.submitVCodeSuccess(mobilePhone);
                            }
                        } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {//获取验证码成功
                            if (_callback != null) {
                                _callback.getVCodeSuccess();
                            }
                        }
                    } else {
                        if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                            if (_callback != null) {
                                _callback.submitVCodeFail(getContext().getString(R.string.widget_sms_verification_code_fail_message_vcode_is_unavailable));
                            }
                        } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                            if (_callback != null) {
                                _callback.getVCodeFail(getContext().getString(R.string.widget_sms_verification_code_fail_message_get_vcode));
                            }
                        }
                    }
                }
            });
        }
    };

    private void bindEvents() {
        getVcodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取验证码
                if (_callback != null) {
                    // startGetVCode fires before validation, so a bad number produces a start
                    // callback followed by getVCodeFail.
                    _callback.startGetVCode();
                }
                String mobilePhone = mobilephoneCet.getText().trim();
                // On an invalid number no request is sent and the timer does not start, so the
                // button stays usable.
                if (checkMobilephone(mobilePhone)) {
                    SMSSDK.getVerificationCode("86", mobilePhone);
                    countdownTimer.start();

                    // Moves focus to the code field once the request has been sent.
                    vcodeCet.requestFocus();
                }
            }
        });
        nextStepBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交验证码
                if (_callback != null) {
                    // Same ordering as the get-code button: the start callback fires even when
                    // validation then fails.
                    _callback.startSubmitVCode();
                }
                String mobilePhone = mobilephoneCet.getText().trim();
                String vcode = vcodeCet.getText().trim();
                // The number is checked first; on this submit path a bad number is still reported
                // through getVCodeFail, and the code is checked only if the number passes.
                if (checkMobilephone(mobilePhone) && checkVcode(vcode)) {
                    submittedMobilePhone = mobilePhone;
                    SMSSDK.submitVerificationCode("86", mobilePhone, vcode);
                }
            }
        });
    }

    /**
     * An empty code and a code of the wrong length are both reported through submitVCodeFail with
     * different messages; for example "123" fails on length, while any four characters, letters
     * included, pass.
     */
    private boolean checkVcode(String vcode) {
        if (TextUtils.isEmpty(vcode)) {
            if (_callback != null) {
                _callback.submitVCodeFail(getContext().getString(R.string.widget_sms_verification_code_fail_message_vcode_is_empty));
            }
            return false;
        }
        if (vcode.length() != VCODE_LENGTH) {// 验证码为4位
            if (_callback != null) {
                _callback.submitVCodeFail(getContext().getString(R.string.widget_sms_verification_code_fail_message_vcode_is_unavailable));
            }
            return false;
        }
        return true;
    }

    /**
     * Both failures report through getVCodeFail and move focus back to the number field.
     */
    private boolean checkMobilephone(String mobilephone) {
        if (TextUtils.isEmpty(mobilephone)) {
            if (_callback != null) {
                _callback.getVCodeFail(getContext().getString(R.string.widget_sms_verification_code_fail_message_mobile_is_empty));
            }
            mobilephoneCet.requestFocus();
            return false;
        }

        if (!isMobilePhone(mobilephone)) {
            if (_callback != null) {
                _callback.getVCodeFail(getContext().getString(R.string.widget_sms_verification_code_fail_message_mobile_unavailable));
            }
            mobilephoneCet.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * 根据正则表达式验证手机号码
     */
    private boolean isMobilePhone(String mobilephone) {
        // Requires exactly 11 digits: a 1, then one of 3, 4, 5, 6, 7, 8 or 9, then nine more digits.
        String rule = "^1(3|5|7|8|4|6|9)\\d{9}";//以1开头，第二位可能是3/5/7/8/4/6/9,后面是可以是0～9的数字，有9位。
        // Compiled on each call; matches() needs the whole string to match, so "13000000000"
        // passes, while "12000000000" fails on the second digit and a 10-digit string fails on
        // length.
        Pattern p = Pattern.compile(rule);
        Matcher m = p.matcher(mobilephone);
        return m.matches();
    }


    /**
     * Pairs with the registration in initDatas, so SMS results stop reaching this view once it is
     * detached.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SMSSDK.unregisterEventHandler(eventHandler); // 取消注册短信回调
    }

    /**
     * Can be set at any time; events that arrive while it is null are dropped.
     */
    public void setCallback(ICallback callback) {
        this._callback = callback;
    }

    /**
     * 回调
     */
    public interface ICallback {
        /**
         * 获取验证码开始执行
         */
        void startGetVCode();

        /**
         * 获取验证码成功
         */
        void getVCodeSuccess();

        /**
         * 获取验证码失败
         */
        void getVCodeFail(String s);

        /**
         * 提交验证码开始执行
         */
        void startSubmitVCode();

        /**
         * 提交验证码成功
         *
         * @param mobilePhone
         */
        void submitVCodeSuccess(String mobilePhone);

        /**
         * 提交验证码失败
         */
        void submitVCodeFail(String s);
    }


}
