/*
 * Wraps the SMSSDK verification-code flow: getVerificationCode and submitVerification check their
 * input, show a toast on bad input, and otherwise call the SDK with the fixed country code "86".
 * The SDK reports back through eventHandler, which init turns into message codes on myHandler, and
 * MyHandler calls the ShortMessageListener and shows a toast for each outcome.
 * registerEventHandler must be called before a request for any result to arrive, and
 * unregisterEventHandler when the screen is done with it. countDown and initGetCodeBtn share
 * recLen and isRunCountDown to drive a one-second countdown on a get-code button.
 */
package com.eltetor.integrate.ty.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

public class ShortMessageUtils {
    private Context mContext;
    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that creates this object, and SDK results are handled on that thread.
     */
    private MyHandler myHandler;

    public static final int GET_CODE = 2;
    public static final int SUMBIT_CODE = 3;
    /**
     * Seconds left on the countdown; starts at 60 and is set back to 60 when a countdown runs out.
     */
    private int recLen = 60;
    private int requestType = -1;
    /**
     * Cleared by initGetCodeBtn so that the next pending countdown tick stops instead of updating
     * the button.
     */
    private boolean isRunCountDown = false;
    /**
     * Set only on a submit that passed every check, so sumbitCodeSuccess receives the number the
     * code was checked for.
     */
    private String phoneNum;

    private ShortMessageListener mShortMessageListener;
    private EventHandler eventHandler;

    public ShortMessageUtils(Context mContext) {
        this.mContext = mContext;
        myHandler = new MyHandler();
        init();
    }

    public void registerEventHandler() {
        SMSSDK.registerEventHandler(eventHandler);
    }

    public void unregisterEventHandler() {
        SMSSDK.unregisterEventHandler(eventHandler);
    }

    /**
     * Returns true only when the phone passes both checks and the request is handed to the SDK;
     * whether the SMS was actually sent is reported later through the listener.
     */
    public boolean getVerificationCode(String phone) {
        boolean flag = false;
        if (TextUtils.isEmpty(phone)) {
            MyToastUtils.showShort(mContext, "手机号不能为空不能为空");
        } else if (!MyCheckUtils.isPhone(phone)) {
            MyToastUtils.showShort(mContext, "手机号码格式不正确");
        } else {
            requestType = GET_CODE;
            if (mShortMessageListener != null) {
                // The dialog opened here is closed by MyHandler on either the success or the
                // failure message.
                mShortMessageListener.showDialog();
            }
            SMSSDK.getVerificationCode("86", phone);
            flag = true;
        }

        return flag;
    }

    public void submitVerification(String phone, String code) {
        if (TextUtils.isEmpty(phone)) {
            MyToastUtils.showShort(mContext, "手机号不能为空");
        } else if (!MyCheckUtils.isPhone(phone)) {
            MyToastUtils.showShort(mContext, "手机号码格式不正确");
        } else if (TextUtils.isEmpty(code)) {
            MyToastUtils.showShort(mContext, "验证码不能为空");
        } else if (code.length() != 4) {
            MyToastUtils.show(mContext, "验证码不可用", 100);
        } else {
            requestType = SUMBIT_CODE;
            phoneNum = phone;
            SMSSDK.submitVerificationCode("86", phone, code);
        }
    }

    /**
     * An EventHandler that hands the SDK's results on to a screen's own handler: code submitted 0,
     * code sent 1, either failed 2.
     */
    public static EventHandler handOn(final Handler handler) {
        return new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                if (result != SMSSDK.RESULT_COMPLETE) {
                    handler.sendEmptyMessage(2);
                } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    handler.sendEmptyMessage(0);
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    handler.sendEmptyMessage(1);
                }
            }
        };
    }

    private void init() {
        // SDK 的结果转给 myHandler：提交成功 0，获取成功 1，获取失败 2，提交失败 3
        eventHandler = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                boolean complete = result == SMSSDK.RESULT_COMPLETE;
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    myHandler.sendEmptyMessage(complete ? 0 : 3);
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    myHandler.sendEmptyMessage(complete ? 1 : 2);
                }
            }
        };
    }

    /*倒计时*/
    public void countDown(final TextView get_code_tv) {
        isRunCountDown = true;
        get_code_tv.setClickable(false);
        // The first tick comes after one second, and each tick reposts itself until recLen reaches
        // zero, so one call drives the whole countdown. Starting from 60, the ticks show "59s",
        // "58s" and so on, and the sixtieth tick restores the text and makes the button clickable
        // again.
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // When initGetCodeBtn has cleared the flag, this tick ends the chain without
                // touching the button and sets the flag back to true for the next countdown.
                if (!isRunCountDown) {
                    isRunCountDown = true;
                    return;
                }
                recLen--;
                if (recLen <= 0) {
                    get_code_tv.setText("获取验证码");
                    get_code_tv.setClickable(true);
                    recLen = 60;
                } else {
                    get_code_tv.setText(recLen + "s");
                    get_code_tv.setClickable(false);
                    myHandler.postDelayed(this, 1000);
                }
            }
        }, 1000);

    }

    /*初始化获取验证按钮*/
    public void initGetCodeBtn(TextView get_code_tv) {
        isRunCountDown = false;
        get_code_tv.setText("获取验证码");
        get_code_tv.setClickable(true);
    }

    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Codes 0 to 3 come from eventHandler in init. The listener calls are skipped when no
            // listener is set, but the toasts for 1, 2 and 3 still show.
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (mShortMessageListener != null) {
                        mShortMessageListener.sumbitCodeSuccess(phoneNum);
                        mShortMessageListener.dismissDialog();
                    }
                    break;
                case 1:
                    if (mShortMessageListener != null) {
                        mShortMessageListener.getCodeSuccess();
                        mShortMessageListener.dismissDialog();
                    }
                    MyToastUtils.showShort(mContext, "获取验证码成功，请注意查收");
                    break;
                case 2:
                    if (mShortMessageListener != null) {
                        mShortMessageListener.getCodeFail();
                        mShortMessageListener.dismissDialog();
                    }
                    MyToastUtils.showShort(mContext, "获取验证失败，请重新获取");
                    break;
                case 3:
                    if (mShortMessageListener != null) {
                        mShortMessageListener.sumbitCodeFail();
                        mShortMessageListener.dismissDialog();
                    }
                    MyToastUtils.showShort(mContext, "提交验证码失败，请重新验证");
            }
        }
    }

    /*短信验证信息回调*/
    public interface ShortMessageListener {
        void showDialog();

        void dismissDialog();

        /*获取验证码成功*/
        void getCodeSuccess();

        /*获取验证码失败*/
        void getCodeFail();

        /*验证码提交成功*/
        void sumbitCodeSuccess(String phone);

        /*验证码提交失败*/
        void sumbitCodeFail();
    }

    public void setShortMessageListener(ShortMessageListener mShortMessageListener) {
        this.mShortMessageListener = mShortMessageListener;
    }
}
