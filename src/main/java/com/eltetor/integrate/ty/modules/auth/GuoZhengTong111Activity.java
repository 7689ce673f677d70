/*
 * Collects a name and ID card number, checks that neither is blank, and sends them through
 * AuthHttp.guoZhengTong111. A response carrying a non-empty id is packed, together with the typed
 * name and number, into a User and handed to GuoZhengTong222Activity, started with request code
 * 11. When that screen reports RESULT_OK, this one sets RESULT_OK and finishes, so a success
 * travels back up the chain of screens.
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
import com.eltetor.integrate.ty.common.entity.thirdserver.GuoZhengTongFirstBack;
import com.eltetor.integrate.ty.common.intf.biz.AuthHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.utils.MyToastUtils;
import com.eltetor.integrate.ty.common.view.SubmitButton;

public class GuoZhengTong111Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Labels for the toast in checkStr, indexed by its position argument: 0 is the name and 1 is
     * the ID number.
     */
    public static final String tips[] = {"姓名", "身份证号"};

    private EditText name_et, idcard_et;
    private SubmitButton next_sb;

    private AuthHttp authHttp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guozhengtong_111);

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


    /**
     * Both fields are trimmed before the check, so input of only spaces counts as empty. The name
     * is checked first, and the first empty field stops the submit.
     */
    private void submit() {
        final String name = name_et.getText().toString().trim();

        if (checkStr(name, 0)) {
            return;
        }

        final String idCard = idcard_et.getText().toString().trim();

        if (checkStr(idCard, 1)) {
            return;
        }

        authHttp.guoZhengTong111(name, idCard, new RequestListener<GuoZhengTongFirstBack>() {
            @Override
            public void onSuccess(GuoZhengTongFirstBack guoZhengTongFirstBack) {
                // A null response, or one without an id, ends here with no message and leaves the
                // user on this screen.
                if (guoZhengTongFirstBack == null || TextUtils.isEmpty(guoZhengTongFirstBack.getId())) {
                    return;
                }

                Intent intent = new Intent(GuoZhengTong111Activity.this, GuoZhengTong222Activity.class);

                User user = new User();
                user.setUserName(name);
                user.setIdCard(idCard);
                user.setId(guoZhengTongFirstBack.getId());

                intent.putExtra("user", user);
                // Request code 11 must match the code that onActivityResult tests for.
                startActivityForResult(intent, 11);
            }

            @Override
            public void onFailure(OkHttpException e) {
                MyToastUtils.showShort(GuoZhengTong111Activity.this, e.getEmsg());
            }
        });

    }


    /**
     * Returns true when the string is empty, which tells the caller to stop. Position must be 0 or
     * 1 to index tips.
     */
    private boolean checkStr(String str, int position) {
        boolean isEmpty = false;
        if (TextUtils.isEmpty(str)) {
            MyToastUtils.showShort(this, tips[position] + "不能为空");
            isEmpty = true;
            return isEmpty;
        }
        return isEmpty;
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next_step:
                submit();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed next screen leaves this one open so the user can try again.
        if (resultCode == RESULT_OK && requestCode == 11) {//成功
            setResult(RESULT_OK);
            finish();
        }
    }
}
