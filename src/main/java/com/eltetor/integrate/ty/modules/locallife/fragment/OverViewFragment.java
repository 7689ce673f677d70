/*
 * Shows a paged grid of topics for one information channel. realLoadData asks RealEstateHttp for
 * page mPage with the channel literal 2898, drops the leading topic of the first page, and passes
 * the rest to buildWhenSuccess, or calls loadfailed(1) on failure. IntoTaiyuanAdapter draws the
 * rows. A tap builds a detail URL from the detaileurl string resource, the same channel and the
 * topic's id, and opens it with startInfoDetail.
 */
package com.eltetor.integrate.ty.modules.locallife.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.GetInformationListInfo;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.Topics;
import com.eltetor.integrate.ty.common.intf.biz.InfomationHttp;
import com.eltetor.integrate.ty.common.intf.biz.RealEstateHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.intf.ui.custom.fragment.MyYGridFragment;
import com.eltetor.integrate.ty.common.utils.CommonStartUtils;
import com.eltetor.integrate.ty.modules.locallife.adapter.IntoTaiyuanAdapter;

import java.util.List;

public class OverViewFragment extends MyYGridFragment {
    private TextView more_tv;
    private InfomationHttp infomationHttp;
    private RealEstateHttp realEstateHttp;
    private boolean isAddTop;
    /**
     * The arguments Bundle is empty, but setting it still makes getArguments() return a non-null
     * bundle.
     */
    public static OverViewFragment newInstance() {
        OverViewFragment fragment = new OverViewFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both helpers are created from mContext after super.onCreate; realLoadData calls
        // realEstateHttp, so loading must not start before onCreate has run.
        infomationHttp = new InfomationHttp(mContext);
        realEstateHttp = new RealEstateHttp(mContext);
    }

    @Override
    protected void realLoadData() {
        // The page number is sent as text, and the channel literal here matches the chanId that
        // clickItem writes into the URL.
        realEstateHttp.getInformationList(mPage + "", "15", "2898", "4", new RequestListener<GetInformationListInfo>() {
            @Override
            public void onSuccess(GetInformationListInfo topList) {
                // remove(0) below changes the list returned by getTopics in place, so that list
                // must be non-null and allow removal.
                List<Topics> topics = topList.getTopics();
                // Drops the first topic of the first page only, so page 1 of 15 shows 14; the
                // isEmpty check keeps remove(0) from throwing on an empty page.
                if (mPage == FIRST_PAGE && !topics.isEmpty()) {
                    topics.remove(0);
                }
                buildWhenSuccess(topics);
            }

            @Override
            public void onFailure(OkHttpException e) {
                // The outer-class qualifier sends the call to the fragment from inside the
                // anonymous listener.
                OverViewFragment.this.loadfailed(1);
            }
        });

    }

    @Override
    protected MyBaseAdapter buildAdapter(List list) {
        return new IntoTaiyuanAdapter(mContext, list);
    }

    @Override
    protected void clickItem(int position) {
       Topics noticeInfo = (Topics) allList.get(position);
        // For a topic with id 42 this gives the detaileurl text followed by &chanId=2898&id=42;
        // the id is also passed on its own as a string.
        String url = getString(R.string.detaileurl) + "&chanId=2898" + "&id=" + noticeInfo.getId();
        CommonStartUtils.startInfoDetail(mContext, url,  noticeInfo.getId()+"");
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Inflating with a null root leaves the view without a parent, and the layout parameters
        // of its root element are not applied.
        LinearLayout layout_more = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_weather_top, null);
        more_tv = (TextView) layout_more.findViewById(R.id.more_tv);
        more_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
