/*
 * Petition screen with two sections, a guide list and a common-problems list, each loaded by its
 * own server request. initWidget finds both containers and then starts both requests. The
 * responses may arrive in either order, and each one fills only its own container. Each item gets
 * its own inflated row, which opens the item's detail link in the in-app web view under its
 * section's title. A failed request leaves its section empty.
 */
package com.eltetor.integrate.ty.modules.interaction.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.Petition;
import com.eltetor.integrate.ty.common.entity.appserver.PetitionProblem;
import com.eltetor.integrate.ty.common.intf.biz.InteractionHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseFragment;
import com.eltetor.integrate.ty.common.utils.CommonStartUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 信访 - 投诉
 */
public class PetitionFragment extends BaseFragment {

	private InteractionHttp interactionHttp;

	/**
	 * 布局
	 */
	private LinearLayout guide_layout;

	private LinearLayout problem_layout;

	private List<Petition> petitionList = new ArrayList<>();

	private List<PetitionProblem> petitionProblemList = new ArrayList<>();

	public static PetitionFragment newInstance(){
		PetitionFragment fragment = new PetitionFragment();

		Bundle bundle = new Bundle();

		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		interactionHttp = new InteractionHttp(mContext);
	}

	@Override
	protected View buildMainView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_petition,null);
	}

	@Override
	protected void initWidget() {
		guide_layout = (LinearLayout) findViewById(R.id.guide_layout);
		problem_layout = (LinearLayout) findViewById(R.id.problem_layout);

		initData();
	}

	@Override
	protected void initData() {
		super.initData();

		// Both requests are sent one after the other without waiting, so neither section depends
		// on the other loading first.
		interactionHttp.getPetitionList(new RequestListener<List<Petition>>() {
			@Override
			public void onSuccess(List<Petition> petitions) {
				// The response list replaces the field before the rows are built from it.
				petitionList = petitions;
				initGuideLayout();
			}

			@Override
			public void onFailure(OkHttpException e) {

			}
		});

		interactionHttp.getPetitionProblemList(new RequestListener<List<PetitionProblem>>() {
			@Override
			public void onSuccess(List<PetitionProblem> petitionProblems) {
				petitionProblemList = petitionProblems;
				initProblem();
			}

			@Override
			public void onFailure(OkHttpException e) {

			}
		});
	}

	private void initGuideLayout(){
		for (int i = 0; i < petitionList.size(); i++) {
			// Declared final so the click listener can capture this row's own Petition.
			final Petition petition = petitionList.get(i);

			LinearLayout item_layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_petition,null);

			TextView title_tv = (TextView) item_layout.findViewById(R.id.title_tv);

			title_tv.setText(petition.getTitle());

			item_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					CommonStartUtils.startX5Webview(mContext,petition.getDetailsLink(),"信访指南");
				}
			});

			// Rows are appended to whatever guide_layout already holds, in the order the response
			// lists them.
			guide_layout.addView(item_layout);
		}
	}

	/**
	 * Builds one row per problem from layout_petition_problem, following the same pattern as the
	 * guide rows but with the common-problems title for the web view.
	 */
	private void initProblem(){
		for (int i = 0; i < petitionProblemList.size(); i++) {
			// Captured for each row, so every click opens the link of its own item.
			final PetitionProblem petitionProblem = petitionProblemList.get(i);

			LinearLayout item_layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_petition_problem,null);

			item_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					CommonStartUtils.startX5Webview(mContext,petitionProblem.getDetailsLink(),"常见问题");
				}
			});

			TextView item_tv = (TextView) item_layout.findViewById(R.id.item_tv);

			item_tv.setText(petitionProblem.getTitle());

			problem_layout.addView(item_layout);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
