/*
 * Shows a paged list of topics from RealEstateHttp.getInformationList, drawn with DevInfoAdapter.
 * realLoadData requests page mPage; on success it hands the topics of the reply to
 * buildWhenSuccess, and on failure it calls loadfailed(1). A tap opens a detail URL made from the
 * detaileurl string resource, a chanId and the topic id through CommonStartUtils.
 */
package com.eltetor.integrate.ty.modules.convenience.newsopen.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.GetInformationListInfo;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.Topics;
import com.eltetor.integrate.ty.common.intf.biz.InfomationHttp;
import com.eltetor.integrate.ty.common.intf.biz.RealEstateHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.intf.ui.custom.fragment.MyYListFragment;
import com.eltetor.integrate.ty.common.utils.CommonStartUtils;
import com.eltetor.integrate.ty.modules.convenience.information.adapter.DevInfoAdapter;

import java.util.List;

/**
 * 市预算
 */

public class FinanciaCityBudgetFragment extends MyYListFragment {
    private InfomationHttp infomationHttp;
    private RealEstateHttp realEstateHttp;
    private boolean isAddTop;
    private TextView more_tv;

    public static FinanciaCityBudgetFragment newInstance() {
        FinanciaCityBudgetFragment fragment = new FinanciaCityBudgetFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        infomationHttp = new InfomationHttp(mContext);
        realEstateHttp = new RealEstateHttp(mContext);
    }

    @Override
    protected void realLoadData() {
        // Every argument is passed as a string. The "29" matches the chanId that clickItem uses
        // when a topic has none, so the two must be changed together.
        realEstateHttp.getInformationList(mPage + "", "15", "29", "4", new RequestListener<GetInformationListInfo>() {
            @Override
            public void onSuccess(GetInformationListInfo infoList) {
                // Only the topics list inside the reply reaches the inherited list code.
                buildWhenSuccess(infoList.getTopics());
            }

            @Override
            public void onFailure(OkHttpException e) {
                loadfailed(1);
            }
        });
    }

    @Override
    protected MyBaseAdapter buildAdapter(List list) {
        return new DevInfoAdapter(mContext, list);
    }

    @Override
    protected void clickItem(int position) {
        Topics topics = (Topics) allList.get(position);
        String url;
        // TextUtils.isEmpty covers both null and "", and either case falls back to 29. Example: id
        // 12 with no chanId gives detaileurl + "&chanId=29&id=12", while chanId "8" gives
        // detaileurl + "&chanId=8&id=12".
        if (TextUtils.isEmpty(topics.getChanId())) {
            url = getString(R.string.detaileurl) + "&chanId=29" + "&id=" + topics.getId();
        } else {
            url = getString(R.string.detaileurl) + "&chanId=" + topics.getChanId() + "&id=" + topics.getId();
        }
        // The id is converted to a string by concatenation for the second argument.
        CommonStartUtils.startInfoDetail(mContext, url, topics.getId() + "");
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
