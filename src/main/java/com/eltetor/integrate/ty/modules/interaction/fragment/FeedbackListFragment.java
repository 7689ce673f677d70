/*
 * Paged list of feedback entries loaded from the server, where tapping an entry opens its detail
 * screen. The MyYListFragment base drives paging: it calls realLoadData for each page and
 * buildAdapter to render the rows. Each Feedback is passed whole to FeedbackDetailActivity under
 * FeedbackDetailFragment.FEEDBACK, the same key that fragment's newInstance stores it under.
 */
package com.eltetor.integrate.ty.modules.interaction.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.common.entity.appserver.Feedback;
import com.eltetor.integrate.ty.common.intf.biz.InteractionHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.intf.ui.custom.fragment.MyYListFragment;
import com.eltetor.integrate.ty.modules.interaction.FeedbackDetailActivity;
import com.eltetor.integrate.ty.modules.interaction.adapter.FeedbackAdapter;

import java.util.List;

public class FeedbackListFragment extends MyYListFragment {

	private InteractionHttp interactionHttp;

	public static FeedbackListFragment newInstance(){
		FeedbackListFragment fragment = new FeedbackListFragment();

		Bundle bundle = new Bundle();

		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		interactionHttp = new InteractionHttp(mContext);
	}

	/*------------------继承MyYListFragment需要重写的方法Start------------------*/
	@Override
	protected void realLoadData() {
		// The base class's page number and page size are sent as decimal strings.
		interactionHttp.getFeedbackList(""+mPage, ""+everyPageNum, new RequestListener<List<Feedback>>() {
			@Override
			public void onSuccess(List<Feedback> feedbacks) {
				buildWhenSuccess(feedbacks);
			}

			@Override
			public void onFailure(OkHttpException e) {
				// A failure is reported to the base class with the same code the detail screen
				// uses, and the exception is not used.
				loadfailed(1);
			}
		});
	}

	@Override
	protected MyBaseAdapter buildAdapter(List list) {
		return new FeedbackAdapter(mContext,list);
	}

	@Override
	protected void clickItem(int position) {
		// The position indexes the base class's allList, and the cast expects it to hold only the
		// Feedback objects returned by this fragment's requests.
		Feedback feedback = (Feedback) allList.get(position);

		Intent intent = new Intent(mContext, FeedbackDetailActivity.class);
		intent.putExtra(FeedbackDetailFragment.FEEDBACK, feedback);
		startActivity(intent);
	}

	@Override
	protected void initWidget() {
		super.initWidget();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public void refreshData(){
		// Public hook so a host can reload the list through the base class.
		loadData(1);
	}
}
