/*
 * Checks an email address typed in by the user. A click on the submit button runs submitEmail,
 * which shows a toast for an empty or malformed address. No request is sent and no result is set.
 */
package com.eltetor.integrate.ty.modules.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.utils.MyToastUtils;
import com.eltetor.integrate.ty.common.view.SubmitButton;

/**
 * 绑定邮箱：检查输入的邮箱地址(同修改手机号页面，不发送请求)
 */
public class BindingEmailActivity extends BaseActivity implements View.OnClickListener {

    private EditText email_et;
    private SubmitButton submit_sb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_email);
        initWidget();
    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void initWidget() {
        email_et = (EditText) findViewById(R.id.email_et);
        submit_sb = (SubmitButton) findViewById(R.id.submit_sb);
        submit_sb.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    private void submitEmail() {
        String email = email_et.getText().toString().trim();
        // Empty is tested first so that it gets its own message rather than the format message.
        if (TextUtils.isEmpty(email)) {
            MyToastUtils.showShort(this, "邮箱不能为空");
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            MyToastUtils.showShort(this, "邮箱格式不正确");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_sb:
                submitEmail();
                break;
            default:
                break;
        }
    }
}
