/*
 * Shows one feedback item as a fixed header with its title, content, images, time, type and
 * position, followed by the server's paged list of replies to it. The Feedback arrives as a
 * parcelable argument under FEEDBACK and is read in onCreate. Its id drives every reply request.
 * The MyYListFragment base calls realLoadData and buildAdapter, while initWidget adds the header
 * view above the replies. refreshData lets a host reload the replies through the base class.
 */
package com.eltetor.integrate.ty.modules.interaction.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.Feedback;
import com.eltetor.integrate.ty.common.entity.appserver.FeedbackReply;
import com.eltetor.integrate.ty.common.intf.biz.InteractionHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.intf.ui.custom.fragment.MyYListFragment;
import com.eltetor.integrate.ty.common.listener.RVItemClickListener;
import com.eltetor.integrate.ty.common.utils.CommonStartUtils;
import com.eltetor.integrate.ty.modules.interaction.adapter.CommonImageAdapter;
import com.eltetor.integrate.ty.modules.interaction.adapter.FeedbackReplyAdapter;

import java.util.List;

public class FeedbackDetailFragment extends MyYListFragment {

	/**
	 * Key for both the argument and the intent extra that carry the Feedback; FeedbackListFragment
	 * uses it when opening the detail screen.
	 */
	public static final String FEEDBACK = "feedback";

	private InteractionHttp interactionHttp;

	private Feedback mFeedback;

	/**
	 * Guards against adding the header view twice, which would also raise HEAD_VIEW_COUNT twice.
	 */
	private boolean isAddTop;

	public static FeedbackDetailFragment newInstance(Feedback feedback){
		FeedbackDetailFragment fragment = new FeedbackDetailFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable(FEEDBACK,feedback);
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mFeedback = getArguments().getParcelable(FEEDBACK);

		interactionHttp = new InteractionHttp(mContext);
	}

	/*------------------继承MyYListFragment需要重写的方法Start------------------*/
	@Override
	protected void realLoadData() {
		// With no Feedback argument no request is made, so the reply list stays empty and the
		// header fields are left unfilled.
		if(mFeedback != null) {
			// Page number and page size come from the base class and are sent as decimal strings;
			// for example, page 2 with 10 per page becomes "2" and "10".
			interactionHttp.getFeedbackReplyList(mFeedback.getId(), "" + mPage, "" + everyPageNum, new RequestListener<List<FeedbackReply>>() {
				@Override
				public void onSuccess(List<FeedbackReply> feedbackReplies) {
					buildWhenSuccess(feedbackReplies);
				}

				@Override
				public void onFailure(OkHttpException e) {
					// Every network failure is reported to the base class the same way, and the
					// exception itself is not used.
					loadfailed(1);
				}
			});
		}
	}

	@Override
	protected MyBaseAdapter buildAdapter(List list) {
		return new FeedbackReplyAdapter(mContext,list);
	}

	@Override
	protected void clickItem(int position) {

	}

	@Override
	protected void initWidget() {
		super.initWidget();

		// A divider height of zero removes the visible dividers between the header and the reply
		// rows.
		main_ylv.setDividerHeight(0);

		initTopDetailLayout();
	}

	/**
	 * 顶部详情部分
	 */
	private void initTopDetailLayout(){
		LinearLayout item_layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_feedback_detailtop,null);

		if(!isAddTop){
			main_ylv.addHeaderView(item_layout);
			// The base class's header count is raised in the same step as adding the header, so
			// the two stay in step.
			HEAD_VIEW_COUNT++;
			isAddTop = true;
		}

		TextView feedback_title_tv = (TextView) item_layout.findViewById(R.id.feedback_title_tv);
		TextView content_tv = (TextView) item_layout.findViewById(R.id.content_tv);
		TextView time_tv = (TextView) item_layout.findViewById(R.id.time_tv);
		RecyclerView images_rv = (RecyclerView) item_layout.findViewById(R.id.images_rv);
		TextView type_tv = (TextView) item_layout.findViewById(R.id.type_tv);
		TextView position_tv = (TextView) item_layout.findViewById(R.id.position_tv);

		if(mFeedback != null){
			feedback_title_tv.setText(mFeedback.getTitle());
			content_tv.setText(mFeedback.getContent());

			// The feedback's images are laid out three per row in a grid that grows vertically.
			RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext,3, LinearLayoutManager.VERTICAL,false);

			CommonImageAdapter commonImageAdapter = new CommonImageAdapter(mContext,mFeedback.getImageUrls());

			images_rv.setLayoutManager(layoutManager);
			images_rv.setAdapter(commonImageAdapter);

			commonImageAdapter.setRvItemClickListener(new RVItemClickListener() {
				@Override
				public void onItemClick(int position) {
					// Tapping an image opens the picture viewer with the whole url list and the
					// tapped index, so the viewer can start at that image.
					CommonStartUtils.startPathPicture(mContext,1,mFeedback.getImageUrls(),position);
				}
			});

			time_tv.setText(mFeedback.getCreatTime());
			type_tv.setText(mFeedback.getFeedbackType());
			position_tv.setText(mFeedback.getGePosition());
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public void refreshData(){
		loadData(1);
	}
}
