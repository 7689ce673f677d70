/*
 * Shows a social insurance history list on MyYListFragment with a header row. realLoadData fills
 * ten empty SocialHistory objects and hands them to buildWhenSuccess, and buildAdapter wraps them
 * in SocialHistoryAdapter. initWidget adds the header once.
 */
package com.eltetor.integrate.ty.modules.server.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.SocialHistory;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.intf.ui.custom.fragment.MyYListFragment;
import com.eltetor.integrate.ty.modules.server.adapter.SocialHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 社会保险历史
 *
 */

public class SocialHistoryFragment extends MyYListFragment
{

    //模拟数据
    private List<SocialHistory> socialHistoryList = new ArrayList<>();
    /**
     * Guards the header so that a second initWidget call on the same instance adds no duplicate
     * and does not increment HEAD_VIEW_COUNT again.
     */
    private boolean isAddTop = false;

    public static SocialHistoryFragment newInstance()
    {
        SocialHistoryFragment fragment = new SocialHistoryFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void realLoadData()
    {
        // Cleared first so repeated loads always give exactly ten entries instead of adding to
        // earlier ones.
        socialHistoryList.clear();
        for (int i = 0; i < 10; i++)
        {
            SocialHistory history = new SocialHistory();
            socialHistoryList.add(history);

        }
        buildWhenSuccess(socialHistoryList);
    }

    @Override
    protected MyBaseAdapter buildAdapter(List datas)
    {
        return new SocialHistoryAdapter(mContext, datas);
    }

    /**
     * Taps on rows do nothing.
     */
    @Override
    protected void clickItem(int position)
    {

    }


    @Override
    protected void initWidget()
    {
        super.initWidget();
        LinearLayout linearLayout = (LinearLayout)LayoutInflater.from(mContext).inflate(R.layout.layout_social_history_top, null);
        if(!isAddTop)
        {
            main_ylv.addHeaderView(linearLayout);
            // Adds the header to HEAD_VIEW_COUNT, the header count field inherited from
            // MyYListFragment.
            HEAD_VIEW_COUNT++;
            isAddTop = true;

        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
}
