/*
 * Lets the user send a follow-up question on an existing feedback entry. The feedback id comes
 * from the "feedbackId" intent extra, and the right-hand text in the top bar triggers askAgain.
 * askAgain checks the text and posts it through InteractionHttp. On success the screen returns
 * RESULT_OK to its caller and closes. On failure it shows the server's error message and stays
 * open, so the user can send the text again.
 */
package com.eltetor.integrate.ty.modules.interaction;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.biz.InteractionHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.utils.L;
import com.eltetor.integrate.ty.common.utils.MyToastUtils;
import com.eltetor.integrate.ty.common.view.TopLayoutView;

public class AskAgainActivity extends BaseActivity implements View.OnClickListener {

    private TopLayoutView top_tlv;
    private EditText content_et;

    private String mFeedbackId;

    private InteractionHttp interactionHttp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_again);
        // initWidget runs after setContentView because the findViewById calls inside it need the
        // inflated layout.
        initWidget();
    }

    @Override
    protected void initInstance() {
        mFeedbackId = getIntent().getStringExtra("feedbackId");

        interactionHttp = new InteractionHttp(this);
    }

    @Override
    protected void initWidget() {
        top_tlv = (TopLayoutView) findViewById(R.id.top_tlv);
        top_tlv.setOnRightTextClick(new TopLayoutView.OnRightTextClick() {
            @Override
            public void click() {
                askAgain();
            }
        });
        content_et = (EditText) findViewById(R.id.content_et);
    }

    /**
     * 追问
     */
    private void askAgain() {

        // The text is trimmed first, so input made only of whitespace counts as empty and is
        // rejected with a toast before any request is made.
        String content = content_et.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            MyToastUtils.showShort(this, "内容不能为空");
            return;
        }
        // This is the same request EvaluateActivity sends, with an empty third argument where that
        // screen puts the star rating.
        interactionHttp.askAgainOrEvaluate(mFeedbackId, content, "", new RequestListener<String>() {

            @Override
            public void onSuccess(String data) {
                L.i("" + data);
                MyToastUtils.showShort(AskAgainActivity.this, "追问成功");
                // RESULT_OK is what FeedbackDetailActivity checks for request code 0 before it
                // refreshes its detail fragment.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(OkHttpException e) {
                MyToastUtils.showShort(AskAgainActivity.this, e.getEmsg());
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }
}
