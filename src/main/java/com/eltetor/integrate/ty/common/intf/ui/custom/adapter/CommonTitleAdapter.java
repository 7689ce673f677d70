/*
 * Fragment pager adapter over two parallel lists: the fragment at index i is page i, and the name
 * at index i is its title.
 */
package com.eltetor.integrate.ty.common.intf.ui.custom.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 适配器：一页一个 Fragment，页标题取同一下标的名称(供 TabLayout 显示)
 */
public class CommonTitleAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;
    private List<String> mNames;

    public CommonTitleAdapter(FragmentManager fm, List<Fragment> fragments, List<String> names) {
        super(fm);
        this.mFragments = fragments;
        this.mNames = names;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragments alone, so names must have at least as many
        // entries or getPageTitle will fail.
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mNames.get(position);
    }
}
