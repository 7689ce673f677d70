/*
 * Holds the switch for receiving messages, saved through spUtils under RECEIVE_MSG. initInstance
 * loads the stored flag, which is false when absent, and initWidget restores the switch and the
 * visibility of the detailed settings. Each toggle writes the new value back and shows or hides
 * those settings.
 */
package com.eltetor.integrate.ty.modules.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.kyleduo.switchbutton.SwitchButton;

public class MessageSettingActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Preference key used both to load and to save the flag.
     */
    public static final String RECEIVE_MSG = "receive_msg";

    private LinearLayout msg_setting_layout;
    private SwitchButton receive_msg_sb, voice_sb, shock_sb, detail_sb;

    private boolean receiveMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_setting);
        initWidget();
    }

    @Override
    protected void initInstance() {
        receiveMsg = (boolean) spUtils.get(RECEIVE_MSG, false);
    }

    @Override
    protected void initWidget() {
        receive_msg_sb = (SwitchButton) findViewById(R.id.receive_msg_sb);
        // The duration is 0 while the saved state is applied, so the switch jumps straight to it;
        // it then goes back to 200 for user toggles.
        receive_msg_sb.setAnimationDuration(0);
        receive_msg_sb.setChecked(receiveMsg);
        receive_msg_sb.setAnimationDuration(200);
        msg_setting_layout = (LinearLayout) findViewById(R.id.msg_setting_layout);
        // INVISIBLE, unlike GONE, keeps the space of the hidden settings in the layout.
        msg_setting_layout.setVisibility(receiveMsg ? View.VISIBLE : View.INVISIBLE);

        // The listener is attached after setChecked, so restoring the saved state does not write
        // it back.
        receive_msg_sb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                spUtils.put(RECEIVE_MSG, b);
                receiveMsg = b;
                msg_setting_layout.setVisibility(receiveMsg ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }
}
