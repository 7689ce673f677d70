/*
 * Sets the password for a user passed in the intent: the two typed entries are checked against
 * each other, then sent with the user's id and telephone. On success the returned string becomes
 * the user's id, the user is marked with true state "2" and saved as the current user, and the
 * screen opens the registration success page and finishes with RESULT_OK. A failed request only
 * shows its message, so the user can try again.
 */
package com.eltetor.integrate.ty.modules.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.User;
import com.eltetor.integrate.ty.common.intf.biz.AuthHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.utils.MyStringUtils;
import com.eltetor.integrate.ty.common.utils.MyToastUtils;
import com.eltetor.integrate.ty.common.view.SubmitButton;
import com.eltetor.integrate.ty.modules.main.RegisterSuccessActivity;

public class GuoZhengTong333Activity extends BaseActivity implements View.OnClickListener {

    private EditText pw_et;
    private EditText submit_pw_et;
    private SubmitButton next_sb;
    private AuthHttp authHttp;
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guozhengtong_333);
        initWidget();
        initData();
    }

    @Override
    protected void initInstance() {
        user = getIntent().getParcelableExtra("user");
        authHttp = new AuthHttp(this);
    }

    @Override
    protected void initWidget() {
        pw_et = (EditText) findViewById(R.id.pw_et);
        submit_pw_et= (EditText) findViewById(R.id.submit_pw_et);
        next_sb = (SubmitButton) findViewById(R.id.btn_next_step);
        next_sb.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    private void setPassword(){
        // Both entries are trimmed, so leading or trailing spaces are neither compared nor sent.
        String pwStr = pw_et.getText().toString().trim();
        String submitPwStr = submit_pw_et.getText().toString().trim();
        //判断密码和确认密码是否一致
        if(MyStringUtils.checkPwAndSubmitPw(this,pwStr,submitPwStr)){
            return;
        }
        // Without a user there is no id or telephone to send, so nothing happens.
        if(user == null){
            return;
        }
        //设置密码成功，设置为真是用户
        authHttp.guoZhengTong3(user.getId(), user.getTelephone() , pwStr,new RequestListener<String>() {
            @Override
            public void onSuccess(String userInfoStr) {
                MyToastUtils.showShort(GuoZhengTong333Activity.this,"注册成功");
                //保存用户信息在本地
                user.setId(userInfoStr);
                user.setTrueState("2");
                // userUtils and currentUser are inherited, not declared here; both receive the
                // updated user.
                userUtils.saveCurrentUser(user);
                currentUser = user;
                //进入注册完成介绍页面
                Intent intent = new Intent(GuoZhengTong333Activity.this, RegisterSuccessActivity.class);
                // The success page is started before this screen finishes with RESULT_OK, which
                // tells its caller that registration went through.
                startActivity(intent);
                //关闭activity
                setResult(RESULT_OK);
                finish();
            }
            @Override
            public void onFailure(OkHttpException e) {
                // The empty-string prefix turns a null message into the text "null" instead of
                // passing null.
                MyToastUtils.showShort(GuoZhengTong333Activity.this,""+e.getEmsg());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_next_step:
                setPassword();
                break;
        }
    }
}
