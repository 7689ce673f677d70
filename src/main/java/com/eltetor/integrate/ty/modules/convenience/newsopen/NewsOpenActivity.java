/*
 * Hosts four sections that a bottom bar switches between: OpennewestFragment first, then the
 * regulation, plan and financial fragments. onCreate sets the layout, and initView wraps each
 * bottom item's layout, icon and label in a ViewHolder. initDefaultFragment then builds all four
 * fragments and shows the first in main_fragment_layout. A click maps the tapped layout id to an
 * index, and changeFragment hides the current fragment, adds the target on first use, shows it and
 * recolours the bar. viewHolderList, fragments, both icon arrays and onClick all share that index,
 * so they must keep the same order.
 */
package com.eltetor.integrate.ty.modules.convenience.newsopen;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.modules.convenience.newsopen.fragment.FinancialFragment;
import com.eltetor.integrate.ty.modules.convenience.newsopen.fragment.OpennewestFragment;
import com.eltetor.integrate.ty.modules.convenience.newsopen.fragment.PlanFragment;
import com.eltetor.integrate.ty.modules.convenience.newsopen.fragment.RegulationFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息公开
 */
public class NewsOpenActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 四个线性布局，他们也是点击事件所在的地方
     */
    private LinearLayout mOpennewest_ll, mRegulation_ll, mPlan_ll, mFinancial_ll;
    /**
     * 四个图片控件，他们是选中状态切换图片的地方
     */
    private ImageView mOpennewest_img, mRegulation_img, mPlan_img, mFinancial_img;
    /**
     * 四个文本控件，他们是选中状态切换字体颜色的地方
     */
    private TextView mOpennewest_tv, mRegulation_tv, mPlan_tv, mFinancial_tv;

    /**
     * 四个布局对应的view holder
     */
    private List<ViewHolder> viewHolderList = new ArrayList<>();
    /**
     * 切换的内容选择
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * 默认显示哪一个Fragment界面，默认是0，第一个界面
     */
    private int currentFragment;
    /**
     * 这个是未选中的图标
     */
    private int[] unSelectedIcon = {R.mipmap.opennews, R.mipmap.icon_nor_1, R.mipmap.planing, R.mipmap.icon_nor_2};
    /**
     * 这个是选中图标
     */
    private int[] selectedIcon = {R.mipmap.opennewsclick, R.mipmap.icon_sel_1, R.mipmap.planclick, R.mipmap.icon_sel_2};
    /**
     * Opaque ARGB colours for the selected and unselected tab labels.
     */
    private int selectedTextColor = 0xFF4F8FCD;
    private int unSelectedTextColor = 0xFFB3B3B3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_open);
        initView();
    }

    private void initView() {
        // Each bottom item's layout takes the clicks, with this activity as listener, while its
        // icon and label are what changeBottom updates.
        mOpennewest_ll = (LinearLayout) findViewById(R.id.opennewest_ll);
        mOpennewest_ll.setOnClickListener(this);
        mOpennewest_img = (ImageView) findViewById(R.id.opennewest_img);
        mOpennewest_tv = (TextView) findViewById(R.id.opennewest_tv);
        ViewHolder opennewest_vh = new ViewHolder(mOpennewest_ll, mOpennewest_img, mOpennewest_tv);

        mRegulation_ll = (LinearLayout) findViewById(R.id.regulations_ll);
        mRegulation_ll.setOnClickListener(this);
        mRegulation_img = (ImageView) findViewById(R.id.regulations_img);
        mRegulation_tv = (TextView) findViewById(R.id.regulations_tv);
        ViewHolder regulations_vh = new ViewHolder(mRegulation_ll, mRegulation_img, mRegulation_tv);

        mPlan_ll = (LinearLayout) findViewById(R.id.plan_ll);
        mPlan_ll.setOnClickListener(this);
        mPlan_img = (ImageView) findViewById(R.id.plan_img);
        mPlan_tv = (TextView) findViewById(R.id.plan_tv);
        ViewHolder plan_vh = new ViewHolder(mPlan_ll, mPlan_img, mPlan_tv);

        mFinancial_ll = (LinearLayout) findViewById(R.id.financial_ll);
        mFinancial_ll.setOnClickListener(this);
        mFinancial_img = (ImageView) findViewById(R.id.financial_img);
        mFinancial_tv = (TextView) findViewById(R.id.financial_tv);
        ViewHolder financial_vh = new ViewHolder(mFinancial_ll, mFinancial_img, mFinancial_tv);

        // Holders go in as tab 0 to 3, the same order as fragments and the icon arrays that
        // changeBottom indexes with i.
        viewHolderList.add(opennewest_vh);
        viewHolderList.add(regulations_vh);
        viewHolderList.add(plan_vh);
        viewHolderList.add(financial_vh);

        initDefaultFragment();
    }

    private void initDefaultFragment() {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        OpennewestFragment opennewestFragment = OpennewestFragment.newInstance();
        FinancialFragment franncialFragment = FinancialFragment.newInstance();
        PlanFragment planFragment = PlanFragment.newInstance();
        RegulationFragment regulationFragment = RegulationFragment.newInstance();

        // Cleared before filling so the four entries sit at indexes 0 to 3 even if this runs
        // again.
        fragments.clear();
        fragments.add(opennewestFragment);
        fragments.add(regulationFragment);
        fragments.add(planFragment);
        fragments.add(franncialFragment);

        currentFragment = 0;
        // replace puts only the first fragment into the container. The other three are added by
        // changeFragment the first time they are picked, which is why it checks isAdded.
        fragmentTransaction.replace(R.id.main_fragment_layout, opennewestFragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void initInstance() {

    }

    @Override
    public void onClick(View v) {
        // Each bottom layout id maps to its tab index; any other id is ignored.
        switch (v.getId()) {
            case R.id.opennewest_ll:
                changeFragment(0);
                break;
            case R.id.regulations_ll:
                changeFragment(1);
                break;
            case R.id.plan_ll:
                changeFragment(2);
                break;
            case R.id.financial_ll:
                changeFragment(3);
                break;
        }
    }

    /**
     * fromFragment is the index to switch to. Example: with currentFragment 0, a tap on plan_ll
     * calls changeFragment(2). That hides fragments[0], sets currentFragment to 2, adds
     * PlanFragment because it was never added, shows it, commits and calls changeBottom(2).
     * Tapping plan_ll again does nothing, since 2 equals currentFragment.
     */
    private void changeFragment(int fromFragment) {
        if (fromFragment != currentFragment) {
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // The old fragment is hidden, not removed, so it stays in the fragment manager and can
            // be shown again without being re-added.
            fragmentTransaction.hide(fragments.get(currentFragment));
            // Must come after the hide call, which needs the old index, and before the add and
            // show calls, which need the new one.
            currentFragment = fromFragment;
            if (!fragments.get(currentFragment).isAdded()) {
                fragmentTransaction.add(R.id.main_fragment_layout, fragments.get(currentFragment));
            }
            fragmentTransaction.show(fragments.get(currentFragment));
            fragmentTransaction.commit();
            changeBottom(fromFragment);
        }
    }

    /**
     * Walks all four holders, giving the one at fromFragment its selected icon and colour and
     * every other one the unselected pair, so exactly one item looks selected.
     */
    private void changeBottom(int fromFragment) {
        for (int i = 0; i < viewHolderList.size(); i++) {
            ViewHolder viewHolder = viewHolderList.get(i);
            if (i == fromFragment) {
                viewHolder.imageView.setImageResource(selectedIcon[i]);
                viewHolder.textView.setTextColor(selectedTextColor);
            } else {
                viewHolder.imageView.setImageResource(unSelectedIcon[i]);
                viewHolder.textView.setTextColor(unSelectedTextColor);
            }
        }
    }

    /**
     * 底部四个对应布局点击所对应控件
     */
    class ViewHolder {
        LinearLayout linearLayout;
        ImageView imageView;
        TextView textView;

        public ViewHolder(LinearLayout linearLayout, ImageView imageView, TextView textView) {
            this.linearLayout = linearLayout;
            this.imageView = imageView;
            this.textView = textView;
        }
    }
}
