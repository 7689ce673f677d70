/*
 * Shows one feedback entry and offers two follow-up actions on it. The Feedback parcel from the
 * "feedback" extra is passed to a FeedbackDetailFragment placed in contain_layout. Its id is
 * forwarded to AskAgainActivity under request code 0 or to EvaluateActivity under request code 1.
 * When a follow-up question comes back with RESULT_OK, the fragment is told to refresh its data.
 */
package com.eltetor.integrate.ty.modules.interaction;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.Feedback;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.modules.interaction.fragment.FeedbackDetailFragment;

public class FeedbackDetailActivity extends BaseActivity implements View.OnClickListener {

    private FeedbackDetailFragment feedbackDetailFragment;
    private TextView ask_tv;
    private TextView evaluate_tv;
    private Feedback mFeedback;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_detail);
        initWidget();
    }

    @Override
    protected void initInstance() {
        mFeedback = getIntent().getParcelableExtra("feedback");
    }

    @Override
    protected void initWidget() {
        ask_tv = (TextView) findViewById(R.id.ask_tv);
        evaluate_tv = (TextView) findViewById(R.id.evaluate_tv);
        ask_tv.setOnClickListener(this);
        evaluate_tv.setOnClickListener(this);

        // After the activity is recreated, the fragment manager already holds the restored
        // fragment, so a new one is added only when none is found. Without this check, two detail
        // fragments would stack in the container.
        feedbackDetailFragment = (FeedbackDetailFragment) getSupportFragmentManager().findFragmentById(R.id.contain_layout);
        if (feedbackDetailFragment == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

            feedbackDetailFragment = FeedbackDetailFragment.newInstance(mFeedback);
            ft.add(R.id.contain_layout, feedbackDetailFragment);
            ft.commit();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ask_tv:
                intent = new Intent(this, AskAgainActivity.class);
                // mFeedback comes from the caller's extra; its id is what the follow-up screens
                // send with their request.
                intent.putExtra("feedbackId", mFeedback.getId());
                startActivityForResult(intent, 0);
                break;
            case R.id.evaluate_tv:
                intent = new Intent(this, EvaluateActivity.class);
                intent.putExtra("feedbackId", mFeedback.getId());
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            // Only request code 0, the follow-up question, triggers refreshData. A successful
            // evaluation (code 1) leaves the fragment as it is.
            switch (requestCode) {
                case 0:
                    feedbackDetailFragment.refreshData();
                    break;
            }
        }
    }
}
