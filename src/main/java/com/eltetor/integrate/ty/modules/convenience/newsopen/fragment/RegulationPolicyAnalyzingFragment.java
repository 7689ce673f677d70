/*
 * Shows one paged list of information topics and opens a detail page when a row is tapped.
 * onCreate builds the HTTP helpers. realLoadData requests page mPage, giving the topics to
 * buildWhenSuccess on success or calling loadfailed(1) on failure. buildAdapter renders the rows
 * with DevInfoAdapter, and clickItem derives a detail URL from the tapped Topics. The "18" in the
 * request's third argument is reused by clickItem as the default channel.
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
 * 政策解读
 */
public class RegulationPolicyAnalyzingFragment  extends MyYListFragment{
    private InfomationHttp  infomationHttp;
    private TextView more_tv;
    private RealEstateHttp realEstateHttp;
    private boolean isAddTop;

    /**
     * Attaching an empty Bundle means getArguments() is never null for this instance.
     */
    public static RegulationPolicyAnalyzingFragment newInstance() {
        RegulationPolicyAnalyzingFragment fragment = new RegulationPolicyAnalyzingFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // realLoadData relies on realEstateHttp, which is set only here, so no load may start
        // before onCreate.
        super.onCreate(savedInstanceState);
        infomationHttp = new InfomationHttp(mContext);
        realEstateHttp = new RealEstateHttp(mContext);

    }



    @Override
    protected void realLoadData() {

        // The page number is sent as text, so page 5 becomes "5".
        realEstateHttp.getInformationList("" + mPage, "15", "18", "4", new RequestListener<GetInformationListInfo>() {
            @Override
            public void onSuccess(GetInformationListInfo userObj) {
                buildWhenSuccess(userObj.getTopics());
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
        // Each element of allList must be a Topics, otherwise this cast throws ClassCastException.
        Topics  hotTopic =  (Topics) allList.get(position);
        String  url;
        // A null or empty chanId falls back to channel "18". A topic with id 9 and no chanId gives
        // the detaileurl string followed by "&chanId=18&id=9", while chanId "20" gives
        // "&chanId=20&id=9".
        if (TextUtils.isEmpty(hotTopic.getChanId())){
            url =   getString(R.string.detaileurl)  + "&chanId="+"18"+"&id="+hotTopic.getId();
        }else {
            url =   getString(R.string.detaileurl)  + "&chanId="+hotTopic.getChanId()+"&id="+hotTopic.getId();
        }
        // The id is sent both in the URL and as a separate string.
        CommonStartUtils.startInfoDetail(mContext, url, hotTopic.getId()+"");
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
