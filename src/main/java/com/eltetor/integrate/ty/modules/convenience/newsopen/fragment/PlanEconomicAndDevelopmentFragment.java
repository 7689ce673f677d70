/*
 * Shows one paged list of information topics and opens a detail page when a row is tapped.
 * onCreate builds the HTTP helpers. realLoadData requests the page numbered mPage and passes the
 * returned topics to buildWhenSuccess, or calls loadfailed(1) on error. buildAdapter wraps the
 * rows in a DevInfoAdapter, and clickItem builds a detail URL from the tapped Topics. The "25"
 * sent as the request's third argument is also the fallback channel in clickItem.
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
 * 经济和社会发展计划
 */
public class PlanEconomicAndDevelopmentFragment  extends MyYListFragment{
    private InfomationHttp  infomationHttp;
    private TextView more_tv;
    private RealEstateHttp realEstateHttp;
    private boolean isAddTop;

    /**
     * The empty Bundle gives getArguments() a non-null value.
     */
    public static PlanEconomicAndDevelopmentFragment newInstance() {
        PlanEconomicAndDevelopmentFragment  fragment = new PlanEconomicAndDevelopmentFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // realEstateHttp is assigned only here, so realLoadData must not run before onCreate or it
        // dereferences null.
        super.onCreate(savedInstanceState);
        infomationHttp = new InfomationHttp(mContext);
        realEstateHttp = new RealEstateHttp(mContext);

    }



    @Override
    protected void realLoadData() {

        // String concatenation turns the page number into text, so page 2 is sent as "2".
        realEstateHttp.getInformationList("" + mPage, "15", "25", "4", new RequestListener<GetInformationListInfo>() {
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
        // Every entry in allList must be a Topics, or this cast throws ClassCastException.
        Topics  hotTopic =  (Topics) allList.get(position);
        String  url;
        // TextUtils.isEmpty treats null and "" alike, and such a topic falls back to channel "25".
        // A topic with id 301 and no chanId yields the detaileurl string followed by
        // "&chanId=25&id=301".
        if (TextUtils.isEmpty(hotTopic.getChanId())){
            url =   getString(R.string.detaileurl)  + "&chanId="+"25"+"&id="+hotTopic.getId();
        }else {
            url =   getString(R.string.detaileurl)  + "&chanId="+hotTopic.getChanId()+"&id="+hotTopic.getId();
        }
        // The id is passed again as a string alongside the full URL.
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
