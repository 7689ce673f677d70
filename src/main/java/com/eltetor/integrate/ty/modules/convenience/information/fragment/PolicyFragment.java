/*
 * Shows a paged list of policy items, with a search header above it. realLoadData asks
 * InfomationHttp for page mPage with everyPageNum rows. A successful reply goes to the inherited
 * buildWhenSuccess, and a failure calls loadfailed(1). PolicyAdapter draws the rows, and a tap
 * opens the item's detail link through CommonStartUtils.
 */
package com.eltetor.integrate.ty.modules.convenience.information.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.PolicyInter;
import com.eltetor.integrate.ty.common.intf.biz.InfomationHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.intf.ui.custom.fragment.MyYListFragment;
import com.eltetor.integrate.ty.common.utils.CommonStartUtils;
import com.eltetor.integrate.ty.modules.convenience.information.adapter.PolicyAdapter;

import java.util.List;

/**
 * 政策
 */

public class PolicyFragment extends MyYListFragment {
    private InfomationHttp infomationHttp;
    /**
     * Set once the search header is in the list, so a later initWidget call on the same instance
     * does not add a second header.
     */
    private boolean isAddTop;

    public static PolicyFragment newInstance() {
        PolicyFragment fragment = new PolicyFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so realLoadData has a client to call.
        infomationHttp = new InfomationHttp(mContext);
    }

    @Override
    protected void realLoadData() {
        // Page number and page size are sent as strings, made by appending an empty string to the
        // ints.
        infomationHttp.getPolicyList(mPage + "", everyPageNum + "", new RequestListener<List<PolicyInter>>() {
            @Override
            public void onSuccess(List<PolicyInter> allInterInfos) {
                buildWhenSuccess(allInterInfos);
            }

            @Override
            public void onFailure(OkHttpException e) {
                loadfailed(1);
            }
        });
    }

    @Override
    protected MyBaseAdapter buildAdapter(List list) {
        return new PolicyAdapter(mContext, list);
    }

    @Override
    protected void clickItem(int position) {
        PolicyInter policyInter = (PolicyInter) allList.get(position);
        // The detail screen receives both the item's own detail link and its id, read from the
        // entry at the tapped position in allList.
        CommonStartUtils.startInfoDetail(mContext, policyInter.getDetailsLink(), policyInter.getId());
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        main_ylv.setDividerHeight(0);
        //添加头部查询按钮
        LinearLayout topView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_top_search, null);
        if (!isAddTop) {
            main_ylv.addHeaderView(topView);
            // The inherited HEAD_VIEW_COUNT goes up together with addHeaderView, so the count
            // stays equal to the number of headers actually added.
            HEAD_VIEW_COUNT++;
            isAddTop = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
