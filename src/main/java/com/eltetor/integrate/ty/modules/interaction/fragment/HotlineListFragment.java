/*
 * Builds its hotline list locally instead of fetching it: each load makes ten entries by cycling
 * through five name and number pairs. Tapping an entry opens HotlineDetailActivity with that
 * HotLine. The MyYListFragment base calls realLoadData and buildAdapter, and its allList supplies
 * the entry for a tapped position.
 */
package com.eltetor.integrate.ty.modules.interaction.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.eltetor.integrate.ty.common.entity.appserver.HotLine;
import com.eltetor.integrate.ty.common.intf.biz.InteractionHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.intf.ui.custom.fragment.MyYListFragment;
import com.eltetor.integrate.ty.common.listener.CallListener;
import com.eltetor.integrate.ty.common.utils.CallUtils;
import com.eltetor.integrate.ty.modules.interaction.HotlineDetailActivity;
import com.eltetor.integrate.ty.modules.interaction.adapter.HotlineListAdapter;

import java.util.ArrayList;
import java.util.List;

public class HotlineListFragment extends MyYListFragment {

	private InteractionHttp interactionHttp;

	private List<HotLine> hotLineList = new ArrayList<>();

	/**
	 * names and phones are paired by index, so both arrays need at least five entries in matching
	 * order.
	 */
	private static final String[] names = {"市民热线","报警电话","急救中心电话","交警电话","火警电话"};
	private static final String[] phones = {"12345","110","120","122","119"};

	public static HotlineListFragment newInstance(){
		HotlineListFragment fragment = new HotlineListFragment();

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
		// Clearing first keeps hotLineList at exactly ten entries however many times a load runs.
		hotLineList.clear();
		// Index i%5 cycles through the pairs; for i = 7, 7 % 5 = 2, so entries 2 and 7 share the
		// third name and number.
		for (int i = 0; i < 10; i++) {
			HotLine hotLine = new HotLine();
			hotLine.setTitle(names[i%5]);
			hotLine.setPhoneNumber(phones[i%5]);
			hotLineList.add(hotLine);
		}

		buildWhenSuccess(hotLineList);
	}

	@Override
	protected MyBaseAdapter buildAdapter(List list) {
		CallListener callListener = new CallListener() {
			@Override
			public void call(String number) {
				CallUtils.getCallHistory(mContext,mContext.getContentResolver());
			}
		};

		return new HotlineListAdapter(mContext,list,callListener);
	}

	@Override
	protected void clickItem(int position) {
		// The position indexes the base class's allList, which the cast expects to hold the
		// HotLine objects built above.
		HotLine hotLine = (HotLine) allList.get(position);

		Intent intent = new Intent(mContext, HotlineDetailActivity.class);
		// The hotline is passed under the key "hotLineChild", the name the next screen reads.
		intent.putExtra("hotLineChild", hotLine);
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
}
