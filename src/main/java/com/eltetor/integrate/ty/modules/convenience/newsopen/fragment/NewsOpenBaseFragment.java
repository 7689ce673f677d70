/*
 * A topic list whose channel and include value come from its arguments instead of being fixed.
 * newInstance stores them in the Bundle, and onActivityCreated reads them into mChanld and
 * mInclude. realLoadData sends them with page mPage to RealEstateHttp.getInformationList, then
 * passes the topics to buildWhenSuccess or calls loadfailed(1). Rows use DevInfoAdapter, and a tap
 * opens a detail URL built from the detaileurl resource.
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

public class NewsOpenBaseFragment extends MyYListFragment {
    private InfomationHttp infomationHttp;
    private RealEstateHttp realEstateHttp;
    private boolean isAddTop;
    private TextView more_tv;
    /**
     * The channel read from this instance's arguments, used for requests and item links.
     */
    private String mChanld;
    /**
     * Include value from the arguments, -1 when none was given.
     */
    private int mInclude;

    public static NewsOpenBaseFragment newInstance(String chanld, Integer include) {
        NewsOpenBaseFragment fragment = new NewsOpenBaseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("chanld", chanld);
        // A null include is stored as -1, the same default getInt uses when reading, so a null and
        // a missing value end up equal.
        bundle.putInt("include", include == null ? -1 : include);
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
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments are read here, not in onCreate. Until this runs, mChanld is null and
        // mInclude is 0, so any load started earlier would send those values.
        mChanld = getArguments().getString("chanld");
        mInclude = getArguments().getInt("include", -1);
    }

    @Override
    protected void realLoadData() {
        // Unlike the fixed-channel lists, this calls the overload that also takes the include
        // value.
        realEstateHttp.getInformationList(mPage + "", "15", mChanld, "4", mInclude, new RequestListener<GetInformationListInfo>() {
            @Override
            public void onSuccess(GetInformationListInfo allInterInfos) {
                buildWhenSuccess(allInterInfos.getTopics());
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
        // isEmpty is checked first, so trim is never called on null. The trim check also sends a
        // blank chanId such as "  " to the fallback, giving detaileurl + "&chanId=" + mChanld +
        // "&id=" + id.
        if (TextUtils.isEmpty(topics.getChanId()) || TextUtils.isEmpty(topics.getChanId().trim())) {
            url = getString(R.string.detaileurl) + "&chanId=" + mChanld + "&id=" + topics.getId();
        } else {
            url = getString(R.string.detaileurl) + "&chanId=" + topics.getChanId() + "&id=" + topics.getId();
        }

        // The topic id is made a string by concatenation before being passed.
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
