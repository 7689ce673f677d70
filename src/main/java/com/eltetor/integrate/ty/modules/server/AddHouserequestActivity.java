/*
 * Shows a form with name and card number fields and a submit button. onCreate binds the views in
 * initView and registers this activity as the button's listener, so submit taps arrive in onClick.
 */
package com.eltetor.integrate.ty.modules.server;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.view.SubmitButton;

public class AddHouserequestActivity extends BaseActivity implements View.OnClickListener{

    private EditText mName;
    private EditText mCardnumber;
    private SubmitButton mSubmit;

    @Override
    protected void initInstance() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_houserequest);
        initView();
    }

    private void initView() {
        // Each view is looked up once here, and the ids must exist in activity_add_houserequest.
        mName=findViewById(R.id.name_et);
        mCardnumber=findViewById(R.id.card_number_et);
        mSubmit=findViewById(R.id.submit_sb);
        mSubmit.setOnClickListener(this);
    }
}
