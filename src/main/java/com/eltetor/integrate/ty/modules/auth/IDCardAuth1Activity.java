/*
 * Collects a name, ID card number, bank card number and phone, checks that each is filled in and
 * that the phone has a valid format, then sends all four through AuthHttp.tolianAuth. A non-empty
 * user id in the reply is packed with the phone, name and ID card into a User and handed to
 * IDCardAuth22Activity, which is started for a result with request code 11. When that child
 * returns RESULT_OK, this activity also finishes with RESULT_OK.
 */
package com.eltetor.integrate.ty.modules.auth;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.User;
import com.eltetor.integrate.ty.common.intf.biz.AuthHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.utils.MyCheckUtils;
import com.eltetor.integrate.ty.common.utils.MyToastUtils;
import com.eltetor.integrate.ty.common.view.SubmitButton;

public class IDCardAuth1Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Labels indexed by checkStr's type argument: 0 name, 1 ID card, 2 bank card, 3 phone. A new
     * field needs its label added here at the matching index.
     */
    public static final String[] tips = {"姓名","身份证号", "银行卡号", "手机号码"};

    private AuthHttp authHttp;

    private SubmitButton next_sb;
    private EditText name_et;
    private EditText idcard_et;
    private EditText bank_et;
    private EditText phone_et;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_card_auth1);

        initWidget();
        initData();
    }

    @Override
    protected void initInstance() {
        authHttp = new AuthHttp(this);
    }

    @Override
    protected void initWidget() {
        next_sb = (SubmitButton) findViewById(R.id.btn_next_step);
        next_sb.setOnClickListener(this);

        name_et = (EditText) findViewById(R.id.name_et);
        idcard_et = (EditText) findViewById(R.id.idcard_et);
        bank_et = (EditText) findViewById(R.id.bank_et);
        phone_et = (EditText) findViewById(R.id.phone_et);
    }

    @Override
    protected void initData() {

    }

    private void submit() {

        // Fields are checked in screen order, and the first empty one stops the submit, so only
        // one message appears per tap.
        final String name = name_et.getText().toString().trim();
        if (checkStr(name, 0)) {
            return ;
        }
        final String idcard = idcard_et.getText().toString().trim();
        if (checkStr(idcard,1)){
            return;
        }
        // bank is not final because, unlike name, idcard and phone, the callback does not use it.
        String bank = bank_et.getText().toString().trim();
        if (checkStr(bank,2)) {
            return;
        }
        final String phone = phone_et.getText().toString().trim();
        if (checkStr(phone,3)) {
            return;
        }

        // The format check comes after the empty check, so an empty phone gets the empty-field
        // message instead.
        if (!MyCheckUtils.isPhone(phone)) {
            MyToastUtils.showShort(this, "请输入正确格式的手机");
            return;
        }

        authHttp.tolianAuth(name, idcard, bank, phone, new RequestListener<String>() {
            @Override
            public void onSuccess(String t) {
                String userId = t;
                // A null or empty id ends the flow silently: no screen opens and no message is
                // shown.
                if(!TextUtils.isEmpty(userId)) {
                    Intent intent = new Intent(IDCardAuth1Activity.this, IDCardAuth22Activity.class);
                    // The bank card number is not put into the User passed to the next screen.
                    User user = new User();
                    user.setId(userId);
                    user.setTelephone(phone);
                    user.setUserName(name);
                    user.setIdCard(idcard);
                    intent.putExtra("user",user);
                    startActivityForResult(intent, 11);
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                MyToastUtils.showShort(IDCardAuth1Activity.this,e.getEmsg());
            }
        });

    }

    /**
     * Returns true when s is null or empty, after showing the label for type followed by the
     * not-empty text; for example, an empty ID card with type 1 shows 身份证号不能为空. A type outside
     * 0..3 throws ArrayIndexOutOfBoundsException, but only when s is empty.
     */
    private boolean checkStr(String s, int type) {
        if (TextUtils.isEmpty(s)){
            MyToastUtils.showShort(this, tips[type] + "不能为空");
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next_step:
                submit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 11 is the one used in submit, so only a successful verification chain
        // closes this screen.
        if (resultCode == RESULT_OK && requestCode == 11) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
