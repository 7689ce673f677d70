/*
 * Shows the housing fund password recovery form with a picture code and a back label. The picture
 * comes from the Code singleton, and realCode keeps its text lower-cased. realCode is set when the
 * views are bound and replaced on each tap of the picture. Tapping top_left_tv closes the screen.
 */
package com.eltetor.integrate.ty.modules.server;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.utils.Code;

/**
 * 公积金找回密码界面
 */

public class AccfundFindpwActivity extends BaseActivity implements View.OnClickListener {

    private TextView top_left_tv;
    private ImageView code_iv;

    private String realCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accfund_findpw);
        initWidget();
    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void initWidget() {
        top_left_tv = findViewById(R.id.top_left_tv);
        top_left_tv.setOnClickListener(this);
        code_iv = findViewById(R.id.code_iv);
        code_iv.setImageBitmap(Code.getInstance().createBitmap());
        realCode = Code.getInstance().getCode().toLowerCase();
        code_iv.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.code_iv:
                // Redraws the picture and rereads its text in the same order as initWidget, so
                // realCode stays in step with what is shown.
                code_iv.setImageBitmap(Code.getInstance().createBitmap());
                realCode = Code.getInstance().getCode().toLowerCase();
                break;
            case R.id.top_left_tv:
                finish();
                break;
            default:
                break;
        }
    }
}
