/*
 * Shows a fixed set of Weibo accounts as swipeable tabs, one web page per tab. initWidget pairs
 * weiboNames[i] with weiboUrls[i] and builds a WebDetailFragment for each URL. Both lists go to
 * CommonTitleAdapter. setupWithViewPager then links the tab strip to the pager, so tapping a tab
 * and swiping stay in step.
 */
package com.eltetor.integrate.ty.modules.main;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.intf.ui.custom.adapter.CommonTitleAdapter;
import com.eltetor.integrate.ty.common.intf.ui.custom.fragment.WebDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class TYWeiBoActivity extends BaseActivity implements View.OnClickListener {
    public static final String[] weiboNames = new String[] {
            "太原发布",
            "太原交警",
            "平安太原",
            "太原铁路",
            "太原校园",
            "山西公安",
    };

    /**
     * Indexed in parallel with weiboNames. The loop runs over this array's length, so weiboNames
     * needs at least as many entries and both must stay in the same order.
     */
    public static final String[] weiboUrls = new String[] {
            "https://m.weibo.cn/u/3268152967?is_hot=1&jumpfrom=weibocom",
            "http://weibo.com/tyjjzd?refer_flag=1001030101_",
            "http://weibo.com/tyga?refer_flag=1001030101_&is_hot=1",
            "http://weibo.com/tytlwb?refer_flag=1001030102_&is_hot=1",
            "http://weibo.com/taiyuanxiaoyuan?refer_flag=1001030102_&is_hot=1",
            "http://weibo.com/sxga?refer_flag=1001030101_&is_hot=1",
    };

    private TabLayout top_tl;
    private ViewPager content_vp;

    private CommonTitleAdapter commonTitleAdapter;

    private List<String> mNames = new ArrayList<>();
    private List<Fragment> mFranments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ty_weibo);

        initWidget();
        initData();
    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void initWidget() {
        top_tl = (TabLayout) findViewById(R.id.top_tl);
        content_vp = (ViewPager) findViewById(R.id.content_vp);
        // Keeps up to two pages on each side of the visible one alive. Pages farther away may be
        // destroyed and rebuilt, reloading their web content, when they are reached again.
        content_vp.setOffscreenPageLimit(2);

        top_tl.setTabGravity(TabLayout.GRAVITY_FILL);
        // Scrollable mode keeps all six tab labels readable instead of squeezing them into the
        // screen width.
        top_tl.setTabMode(TabLayout.MODE_SCROLLABLE);

        for (int i = 0; i < weiboUrls.length; i++) {
            WebDetailFragment webDetailFragment = WebDetailFragment.newInstance(weiboUrls[i]);
            mFranments.add(webDetailFragment);
            mNames.add(weiboNames[i]);
        }

        // The adapter receives both lists, so page i shows the fragment for weiboUrls[i] under the
        // title weiboNames[i].
        commonTitleAdapter = new CommonTitleAdapter(getSupportFragmentManager(), mFranments, mNames);
        content_vp.setAdapter(commonTitleAdapter);
        // Called after setAdapter, so the tabs are built from the pages and titles of the adapter
        // already set.
        top_tl.setupWithViewPager(content_vp);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
