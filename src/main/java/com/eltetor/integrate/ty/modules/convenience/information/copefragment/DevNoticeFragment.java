/*
 * Shows a paged list of information topics from the channel keyed "200". onCreate builds the HTTP
 * helpers, and each load runs realLoadData for the inherited page number mPage. It hands the
 * returned topics to buildWhenSuccess, or calls loadfailed(1) on failure. Tapping a row opens the
 * topic's detail page through CommonStartUtils, using a URL made from a string resource, the
 * channel and the topic id.
 */
package com.eltetor.integrate.ty.modules.convenience.information.copefragment;

import android.os.Bundle;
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
 *@describe 信息类 --> 公共通知实现类
 */

public class DevNoticeFragment extends MyYListFragment {

    private InfomationHttp infomationHttp;
    private RealEstateHttp realEstateHttp;
    private TextView more_tv;
    private boolean isAddTop;


    public static DevNoticeFragment newInstance() {
        DevNoticeFragment fragment = new DevNoticeFragment();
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
        // Fetches 15 items for page mPage; the channel string "200" is the same value clickItem
        // writes as chanId, keeping list and detail on one channel.
        realEstateHttp.getInformationList(mPage + "", 15 + "", "200", "4", new RequestListener<GetInformationListInfo>() {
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
        // The cast assumes allList holds the Topics objects that came from getTopics().
        Topics noticeInfo =(Topics)allList.get(position);
        // For id 37 this yields the detaileurl resource text followed by "&chanId=200&id=37".
        String url = getString(R.string.detaileurl)+"&chanId=200&id="+noticeInfo.getId();
        CommonStartUtils.startInfoDetail(mContext, url,noticeInfo.getId()+"");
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
