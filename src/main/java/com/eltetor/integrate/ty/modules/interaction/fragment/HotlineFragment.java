/*
 * Grid of hotline categories, two per row; tapping a category opens HotlineListActivity with that
 * category's name. initWidget first fills the list with a built-in set that pairs typeNames with
 * icons from itemIds and shows it at once. It then requests the categories from the server. A
 * successful response replaces the list and rebuilds the grid, while a failure leaves the built-in
 * set on screen.
 */
package com.eltetor.integrate.ty.modules.interaction.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.HotlineType;
import com.eltetor.integrate.ty.common.intf.biz.InteractionHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseFragment;
import com.eltetor.integrate.ty.common.listener.RVItemClickListener;
import com.eltetor.integrate.ty.modules.interaction.HotlineListActivity;
import com.eltetor.integrate.ty.modules.interaction.adapter.HotlineTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class HotlineFragment extends BaseFragment {

	private InteractionHttp interactionHttp;

	/**
	 * 主体部件
	 */
	private RecyclerView main_rv;

	/**
	 * 数据
	 */
	private List<HotlineType> hotlineTypeList = new ArrayList<>();

	/**
	 * typeNames is paired by index with itemIds, so both arrays must keep the same length and
	 * order; each has 11 entries.
	 */
	private static final String[] typeNames = {"政府机关","金融服务类","紧急求助类","投诉举报","社会服务","铁路航空","媒体热线","通讯客服","医疗热线","网上购物","售后服务"};

	public static final int[] itemIds = {
			R.mipmap.test_my_canyu,
			R.mipmap.test_my_guanshu,
			R.mipmap.test_download_icon,
			R.mipmap.test_help,
			R.mipmap.test_jifen_zhuan,
			R.mipmap.test_my_message,
			R.mipmap.test_share,
			R.mipmap.test_shoucang,
			R.mipmap.test_my_canyu,
			R.mipmap.test_my_guanshu,
			R.mipmap.test_download_icon
	};

	public static HotlineFragment newInstance(){
		HotlineFragment fragment = new HotlineFragment();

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
		return inflater.inflate(R.layout.fragment_hotline,null);
	}

	@Override
	protected void initWidget() {
		main_rv = (RecyclerView) findViewById(R.id.main_rv);

		// Building the placeholder grid before the request keeps the screen from being empty while
		// the server responds.
		initTestData();
		initData();
	}

	@Override
	protected void initData() {
		super.initData();

		interactionHttp.getHotlineTypeList(new RequestListener<List<HotlineType>>() {
			@Override
			public void onSuccess(List<HotlineType> hotlineTypes) {
				// The field is replaced rather than filled, so the adapter and the click listener
				// built next both read the server's list.
				hotlineTypeList = hotlineTypes;
				buildWhenSuccess();
			}

			@Override
			public void onFailure(OkHttpException e) {
			}
		});
	}

	private void initTestData(){
		for (int i = 0; i < typeNames.length; i++) {
			HotlineType type = new HotlineType();
			type.setcName(typeNames[i]);
			type.setIcon(itemIds[i]);
			hotlineTypeList.add(type);
		}

		buildWhenSuccess();
	}

	/**
	 * Each call creates a new layout manager and adapter, so it can run again after the list is
	 * swapped.
	 */
	private void buildWhenSuccess(){
		RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext,2,LinearLayoutManager.VERTICAL,false);

		HotlineTypeAdapter hotlineTypeAdapter = new HotlineTypeAdapter(mContext,hotlineTypeList);

		main_rv.setLayoutManager(layoutManager);
		main_rv.setAdapter(hotlineTypeAdapter);

		hotlineTypeAdapter.setRvItemClickListener(new RVItemClickListener() {
			@Override
			public void onItemClick(int position) {
				Intent intent = new Intent(mContext, HotlineListActivity.class);

				// The list is read through the field at click time, and the category name is sent
				// under "hotline_type".
				intent.putExtra("hotline_type",hotlineTypeList.get(position).getcName());

				startActivity(intent);
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
