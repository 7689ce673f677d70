/*
 * Fills the recruitment list locally: each load builds ten Recruit entries by cycling through four
 * titles and urls from StringConstant, all with one fixed date. Tapping an entry opens its url in
 * the in-app web view. The MyYListFragment base calls realLoadData and buildAdapter and resolves a
 * tapped position through allList. AskPlanFragment shows this list as its first tab.
 */
package com.eltetor.integrate.ty.modules.interaction.fragment;

import android.os.Bundle;

import com.eltetor.integrate.ty.common.constants.StringConstant;
import com.eltetor.integrate.ty.common.entity.appserver.Recruit;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.intf.ui.custom.fragment.MyYListFragment;
import com.eltetor.integrate.ty.common.utils.CommonStartUtils;
import com.eltetor.integrate.ty.modules.interaction.adapter.RecruitAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecruitFragment extends MyYListFragment {


	/**
	 * 数据
	 */
	private List<Recruit> recruitList = new ArrayList<>();

	public static RecruitFragment newInstance(){
		RecruitFragment fragment = new RecruitFragment();

		Bundle bundle = new Bundle();

		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/*------------------继承MyYListFragment需要重写的方法Start------------------*/
	@Override
	protected void realLoadData() {
		// Clearing first keeps the list at ten entries across repeated loads.
		recruitList.clear();

		// i%4 cycles through the pairs, so entries 0, 4 and 8 share the first title and url; both
		// StringConstant arrays need at least four entries.
		for (int i = 0; i < 10; i++) {
			Recruit recruit = new Recruit();
			recruit.setTitle(StringConstant.RECRUIT_TITLES[i%4]);
			recruit.setUrl(StringConstant.RECRUIT_URLS[i%4]);
			recruit.setTime("2017-05-21");
			recruitList.add(recruit);
		}

		buildWhenSuccess(recruitList);
	}

	@Override
	protected MyBaseAdapter buildAdapter(List list) {
		return new RecruitAdapter(mContext,list);
	}

	@Override
	protected void clickItem(int position) {
		Recruit recruit = (Recruit) allList.get(position);

		// The web view is opened with an empty title.
		CommonStartUtils.startX5Webview(mContext,recruit.getUrl(),"");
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
