/*
 * Hosts the feedback list as a child fragment and opens PublishActivity from the publish button.
 * When PublishActivity returns RESULT_OK for REQUEST_PUBLISH, onActivityResult calls refreshData
 * on the list. initWidget must run before a result arrives, because that is where
 * feedbackListFragment is set.
 */
package com.eltetor.integrate.ty.modules.interaction.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseFragment;
import com.eltetor.integrate.ty.modules.interaction.PublishActivity;

/**
 * 反馈台：反馈列表，“点我反馈”发布新反馈，发布成功后列表从第一页重新加载
 */
public class FeedbackFragment extends BaseFragment implements View.OnClickListener {

	private static final int REQUEST_PUBLISH = 0;

	private FeedbackListFragment feedbackListFragment;

	public static FeedbackFragment newInstance(){
		FeedbackFragment fragment = new FeedbackFragment();

		Bundle bundle = new Bundle();

		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	protected View buildMainView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_feedback, null);
	}

	@Override
	protected void initWidget() {
		findViewById(R.id.publish_tv).setOnClickListener(this);

		// After the fragment is recreated, the child manager may already hold the list fragment;
		// reusing it avoids adding a second copy to the same container.
		feedbackListFragment = (FeedbackListFragment) getChildFragmentManager().findFragmentById(R.id.list_layout);
		if (feedbackListFragment == null) {
			FragmentTransaction ft = getChildFragmentManager().beginTransaction();
			feedbackListFragment = FeedbackListFragment.newInstance();
			ft.add(R.id.list_layout, feedbackListFragment);
			ft.commit();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.publish_tv:
				// Started from the fragment rather than the activity, so the result comes back to
				// this fragment's onActivityResult.
				startActivityForResult(new Intent(mContext, PublishActivity.class), REQUEST_PUBLISH);
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed publish leaves the list as it is.
		if (requestCode == REQUEST_PUBLISH && resultCode == Activity.RESULT_OK) {
			feedbackListFragment.refreshData();
		}
	}
}
