/*
 * Two-tab container that switches between a recruit list and a research list inside
 * contain_layout, using the child fragment manager. initWidget connects both tab rows to onClick
 * and then builds the tab set, reusing any child fragments the manager already holds under the two
 * tags. The fragments list holds recruit at index 0 and research at index 1, and currentFragment
 * is an index into that list. Tab numbers, list order and the tag chosen in changeByTab must
 * therefore stay in step. Switching tabs hides the old child and shows the new one rather than
 * replacing it, so each child stays alive.
 */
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

public class AskPlanFragment extends BaseFragment implements View.OnClickListener{


	/**
	 * 内容
	 */
	private LinearLayout recruit_layout;
	private LinearLayout research_layout;

	private TextView recruit_tv;
	private TextView research_tv;

	/**
	 * Index 0 is recruit and index 1 is research, the same numbers onClick passes to changeByTab.
	 */
	private List<Fragment> fragments = new ArrayList<>();

	private int currentFragment = 0;

	private static final String TAG_RECRUIT = "askplan_recruit";
	private static final String TAG_RESEARCH = "askplan_research";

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

		initDefaultFragment();
	}

	private void initDefaultFragment(){

		FragmentManager fragmentManager = getChildFragmentManager();

		FragmentTransaction transaction = fragmentManager.beginTransaction();

		// Looking children up by tag lets a recreated fragment reuse the instances the manager
		// restored, instead of adding a second copy on top of them.
		Fragment recruitFragment = fragmentManager.findFragmentByTag(TAG_RECRUIT);
		boolean recruitRestored = recruitFragment != null;
		if(!recruitRestored){
			recruitFragment = RecruitFragment.newInstance();
		}

		Fragment researchFragment = fragmentManager.findFragmentByTag(TAG_RESEARCH);
		if(researchFragment == null){
			researchFragment = ResearchFragment.newInstance();
		}else{
			// A restored research child is hidden because the screen always opens on the recruit
			// tab. A new one is not added here; it is attached only when first selected.
			transaction.hide(researchFragment);
		}

		fragments.clear();
		fragments.add(recruitFragment);
		fragments.add(researchFragment);

		// Resetting the index to 0 matches the recruit child, which is the one shown below.
		currentFragment = 0;

		if(recruitRestored){
			transaction.show(recruitFragment);
		}else{
			transaction.add(R.id.contain_layout,recruitFragment,TAG_RECRUIT);
		}

		transaction.commit();
	}

	private void changeByTab(int type){
		// Tapping the tab that is already showing does nothing, so no empty transaction is
		// committed.
		if(type != currentFragment){
			FragmentManager fragmentManager = getChildFragmentManager();

			FragmentTransaction transaction = fragmentManager.beginTransaction();

			transaction.hide(fragments.get(currentFragment));
			currentFragment = type;

			// The research child is added lazily here on first selection, and its tag must match
			// the one initDefaultFragment looks up on recreation.
			if(!fragments.get(currentFragment).isAdded()){
				transaction.add(R.id.contain_layout,fragments.get(currentFragment),
						currentFragment == 0 ? TAG_RECRUIT : TAG_RESEARCH);
			}

			transaction.show(fragments.get(currentFragment));
			transaction.commit();

			// Only a real switch updates the labels: the selected tab's label gets 0xffe2473c and
			// the other gets opaque black.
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
