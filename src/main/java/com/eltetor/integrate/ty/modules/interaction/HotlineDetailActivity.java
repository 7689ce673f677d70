/*
 * Shows one hotline entry, received as a HotLine parcel under "hotLineChild", with actions to call
 * it or to leave a message. Tapping the hotline row goes through CheckPermissionUtils for
 * CALL_PHONE and dials only after that check reports success. Tapping the message row opens
 * HotlineMessageActivity without extras. initWidget runs after setContentView so that its view
 * lookups find the inflated layout.
 */
package com.eltetor.integrate.ty.modules.interaction;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.HotLine;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.utils.CheckPermissionUtils;
import com.eltetor.integrate.ty.common.view.TopLayoutView;

public class HotlineDetailActivity extends BaseActivity implements View.OnClickListener {

    private TopLayoutView top_tlv;
    private LinearLayout hotline_layout;
    private LinearLayout message_layout;
    private HotLine mHotLine;

    private ImageView phone_iv;
    private ImageView message_iv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotline_detail);
        initWidget();
    }

    @Override
    protected void initInstance() {
        mHotLine = getIntent().getParcelableExtra("hotLineChild");
    }

    @Override
    protected void initWidget() {
        top_tlv = (TopLayoutView) findViewById(R.id.top_tlv);
        // The title is set only when the extra was present; without it the top bar keeps whatever
        // title it already has.
        if (mHotLine != null) {
            top_tlv.setTitle(mHotLine.getTitle());
        }

        hotline_layout = (LinearLayout) findViewById(R.id.hotline_layout);
        message_layout = (LinearLayout) findViewById(R.id.message_layout);
        hotline_layout.setOnClickListener(this);
        message_layout.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    private void checkCallPermission() {

        CheckPermissionUtils.checkPermission(this, new CheckPermissionUtils.CheckListener() {
            @Override
            public void success() {
                callPhone();
            }

            // If the permission is refused, nothing happens: no call is placed and no message is
            // shown.
            @Override
            public void failed() {

            }
        }, Manifest.permission.CALL_PHONE);
    }

    private void callPhone() {

        // ACTION_CALL places the call directly instead of opening the dialer, which is why
        // CALL_PHONE must be granted first. The number is built as "tel:" followed by the parcel's
        // getPhoneNumber().
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + mHotLine.getPhoneNumber()));
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {

            case R.id.hotline_layout:
                checkCallPermission();

                break;
            case R.id.message_layout:
                intent = new Intent(this, HotlineMessageActivity.class);
                startActivity(intent);
                break;
        }
    }
}
