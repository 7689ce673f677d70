/*
 * Pager adapter that serves whatever fragment list setData gave it, with the page count and the
 * pages read straight from that list. The list starts empty, so the pager shows nothing until data
 * is set.
 */
package com.eltetor.integrate.ty.modules.server.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请页与状态页的 Fragment 适配器（ViewPager 用），页面由 setData 给出。
 */
public class HouseApplyAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    public HouseApplyAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(ArrayList<Fragment> fragments) {
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags each fragment it keeps with this id. Using the fragment's
        // identity hash gives a new fragment at the same position a new tag, so the old cached
        // fragment is not reused in its place.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
