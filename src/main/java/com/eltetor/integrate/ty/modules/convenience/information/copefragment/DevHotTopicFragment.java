/*
 * Shows a paged list of information topics from the channel keyed "202", with no banner. onCreate
 * builds the HTTP helpers, and each load runs realLoadData for the inherited page number mPage. It
 * passes the returned topics to buildWhenSuccess, or calls loadfailed(1) if the request fails.
 * Tapping a row opens its detail page through CommonStartUtils, using a URL built from a string
 * resource.
 */
package com.eltetor.integrate.ty.modules.convenience.information.copefragment;

import android.os.Bundle;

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
 *@describe 信息类 --> 热点专题实现类
 */

public class DevHotTopicFragment extends MyYListFragment {

    private InfomationHttp infomationHttp;
    private RealEstateHttp realEstateHttp;

    public static DevHotTopicFragment newInstance() {
        DevHotTopicFragment fragment = new DevHotTopicFragment();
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

        // Asks for 15 items of page mPage; "202" matches the chanId in clickItem, so the list and
        // the detail page point to the same channel.
        realEstateHttp.getInformationList(mPage + "", 15 + "", "202", "4", new RequestListener<GetInformationListInfo>() {
            @Override
            public void onSuccess(GetInformationListInfo getInformationListInfo) {
                buildWhenSuccess(getInformationListInfo.getTopics());
            }

            @Override
            public void onFailure(OkHttpException e) {
                loadfailed(1);
            }
        });
    }

    @Override
    protected MyBaseAdapter buildAdapter(List datas) {
        return new DevInfoAdapter(mContext, datas);
    }

    @Override
    protected void clickItem(int position) {
        // The cast needs every allList entry to be a Topics, as supplied by getTopics().
        Topics hotTopic =(Topics) allList.get(position);
        // For id 37 the URL is the detaileurl resource text followed by "&chanId=202&id=37".
        String url = getString(R.string.detaileurl)+"&chanId=202&id="+hotTopic.getId();
        CommonStartUtils.startInfoDetail(mContext,url,hotTopic.getId()+"");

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
