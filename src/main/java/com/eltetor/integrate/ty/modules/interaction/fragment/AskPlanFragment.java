package com.eltetor.integrate.ty.modules.interaction.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts two tabs in a child container; tab 0 is recruitment and tab 1 is research, matching the
 * indices used in fragments and currentFragment.
 */
public class AskPlanFragment extends BaseFragment implements View.OnClickListener{


	/**
	 * 内容
	 */
	private LinearLayout recruit_layout;
	private LinearLayout research_layout;

	private TextView recruit_tv;
	private TextView research_tv;

	/**
	 * Index order is fixed by initDefaultFragment: 0 is RecruitFragment, 1 is ResearchFragment;
	 * changeByTab relies on it.
	 */
	private List<Fragment> fragments = new ArrayList<>();

	private int currentFragment = 0;

	public static AskPlanFragment newInstance(){
		AskPlanFragment fragment = new AskPlanFragment();

		Bundle bundle = new Bundle();

		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


	}

	@Override
	protected View buildMainView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_askplan,null);
	}

	@Override
	protected void initWidget() {
		recruit_layout = (LinearLayout) findViewById(R.id.recruit_layout);
		research_layout = (LinearLayout) findViewById(R.id.research_layout);

		recruit_layout.setOnClickListener(this);
		research_layout.setOnClickListener(this);

		recruit_tv = (TextView) findViewById(R.id.recruit_tv);
		research_tv = (TextView) findViewById(R.id.research_tv);

		// Must run after the views are found, since the default tab is attached into
		// contain_layout right away.
		initDefaultFragment();
	}

	private void initDefaultFragment(){

		FragmentManager fragmentManager = getChildFragmentManager();

		FragmentTransaction transaction = fragmentManager.beginTransaction();

		RecruitFragment recruitFragment = RecruitFragment.newInstance();

		ResearchFragment researchFragment = ResearchFragment.newInstance();

		// Cleared first so a repeated initWidget does not leave stale entries and shift the tab
		// indices.
		fragments.clear();
		fragments.add(recruitFragment);
		fragments.add(researchFragment);

		currentFragment = 0;

		// Only the first tab is added here; the second is added lazily on first switch in
		// changeByTab.
		transaction.add(R.id.contain_layout,recruitFragment);

		transaction.commit();
	}

	private void changeByTab(int type){
		// Selecting the already visible tab does nothing, which also avoids hiding and showing the
		// same fragment in one transaction.
		if(type != currentFragment){
			FragmentManager fragmentManager = getChildFragmentManager();

			FragmentTransaction transaction = fragmentManager.beginTransaction();

			// Hide before switching the index, so the previously shown fragment keeps its state
			// instead of being replaced.
			transaction.hide(fragments.get(currentFragment));
			currentFragment = type;

			// Adding an already added fragment would throw, so the add happens only the first time
			// a tab is shown.
			if(!fragments.get(currentFragment).isAdded()){
				transaction.add(R.id.contain_layout,fragments.get(currentFragment));
			}

			transaction.show(fragments.get(currentFragment));
			transaction.commit();

			// Active tab text gets the highlight color, the other goes black; only two tabs are
			// handled.
			if(currentFragment == 0){
				recruit_tv.setTextColor(0xffe2473c);
				research_tv.setTextColor(0xff000000);
			}else{
				recruit_tv.setTextColor(0xff000000);
				research_tv.setTextColor(0xffe2473c);
			}
		}
	}

	@Override
	public void onClick(View view){
		switch (view.getId()){
			case R.id.recruit_layout:
				changeByTab(0);
				break;
			case R.id.research_layout:
				changeByTab(1);
				break;
			default:
				break;
		}
	}
}
