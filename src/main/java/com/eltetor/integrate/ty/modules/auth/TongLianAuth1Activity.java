/*
 * First step of a three-screen registration flow. It collects a name and an ID-card number, checks
 * that both are filled, and submits them through AuthHttp. A non-empty id in the reply is packed
 * with the name and ID card into a User. That User is passed as the "user" extra to
 * TongLianAuth2Activity under request code 11. When that chain reports RESULT_OK, this screen
 * passes RESULT_OK to its own caller and closes.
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
import com.eltetor.integrate.ty.common.utils.MyToastUtils;
import com.eltetor.integrate.ty.common.view.SubmitButton;

public class TongLianAuth1Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Labels for checkStr's empty-input message, indexed by position: 0 for the name field, 1 for
     * the ID-card field.
     */
    public static final String[] tips = {"姓名", "身份证号"};
    private EditText name_et, idcard_et;
    private SubmitButton next_sb;
    private AuthHttp authHttp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tong_lian_auth1);
        initWidget();
        initData();
    }

    @Override
    protected void initInstance() {
        authHttp = new AuthHttp(this);
    }

    @Override
    protected void initWidget() {
        name_et = (EditText) findViewById(R.id.name_et);
        idcard_et = (EditText) findViewById(R.id.idcard_et);
        next_sb = (SubmitButton) findViewById(R.id.btn_next_step);
        next_sb.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next_step:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        // Fields are read and checked in order, so when both are empty only the name message
        // appears. Both values are final because the response listener captures them.
        final String name = name_et.getText().toString().trim();
        if (checkStr(name, 0)) {
            return;
        }
        final String idCard = idcard_et.getText().toString().trim();
        if (checkStr(idCard, 1)) {
            return;
        }
        authHttp.tolianSimpleAuth(name, idCard, new RequestListener<String>() {
            @Override
            public void onSuccess(String id) {
                // An empty id leaves the user on this screen with no navigation and no message.
                if (!TextUtils.isEmpty(id)) {
                    Intent intent = new Intent(TongLianAuth1Activity.this, TongLianAuth2Activity.class);
                    User user = new User();
                    user.setUserName(name);
                    user.setIdCard(idCard);
                    user.setId(id);
                    intent.putExtra("user", user);
                    startActivityForResult(intent, 11);
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                MyToastUtils.showShort(TongLianAuth1Activity.this, failuer.getEmsg());
            }
        });
    }

    /**
     * Shows the label at position plus a fixed suffix and returns true when str is empty. Callers
     * treat true as a signal to stop.
     */
    private boolean checkStr(String str, int position) {
        if (TextUtils.isEmpty(str)) {
            MyToastUtils.showShort(this, tips[position] + "不能为空");
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Step 2 finishes with RESULT_OK only after the whole flow succeeds, so this closes the
        // screens one by one back to whatever started step 1.
        if (resultCode == RESULT_OK && requestCode == 11) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
