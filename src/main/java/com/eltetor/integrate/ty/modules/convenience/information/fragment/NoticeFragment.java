/*
 * Pages through notices under a fixed header view and opens a notice's detail page when a row is
 * tapped. initWidget removes the row dividers and adds the header inflated from layout_weather_top
 * once. realLoadData requests the current page and passes non-null results to the base class,
 * where NoticeAdapter renders them. The header's more_tv has a click listener that does nothing.
 */
package com.eltetor.integrate.ty.modules.convenience.information.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.NoticeInfo;
import com.eltetor.integrate.ty.common.intf.biz.InfomationHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.intf.ui.custom.fragment.MyYListFragment;
import com.eltetor.integrate.ty.common.utils.CommonStartUtils;
import com.eltetor.integrate.ty.modules.convenience.information.adapter.NoticeAdapter;

import java.util.List;

public class NoticeFragment extends MyYListFragment {
    private InfomationHttp infomationHttp;

    /**
     * Guards against adding the header and bumping HEAD_VIEW_COUNT a second time.
     */
    private boolean isAddTop;
    /**
     * Text view found in the header and kept as a field.
     */
    private TextView more_tv;

    public NoticeFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment NoticeFragment.
     */
    public static NoticeFragment newInstance() {
        NoticeFragment fragment = new NoticeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        infomationHttp = new InfomationHttp(mContext);
    }

    @Override
    protected void realLoadData() {
        infomationHttp.getNoticeInfoList(mPage + "", everyPageNum + "", new RequestListener<List<NoticeInfo>>() {
            @Override
            public void onSuccess(List<NoticeInfo> noticeInfos) {
                // A null list is dropped: neither buildWhenSuccess nor loadfailed is called.
                if (noticeInfos != null)
                    buildWhenSuccess(noticeInfos);
            }

            @Override
            public void onFailure(OkHttpException e) {
                // Failure is reported with code 1.
                loadfailed(1);
            }
        });
    }

    @Override
    protected MyBaseAdapter buildAdapter(List list) {
        return new NoticeAdapter(mContext, list);
    }

    @Override
    protected void clickItem(int position) {
        // position indexes allList directly, and the cast relies on it holding only NoticeInfo
        // items.
        NoticeInfo noticeInfo = (NoticeInfo) allList.get(position);
        CommonStartUtils.startInfoDetail(mContext, noticeInfo.getDetailsLink(), noticeInfo.getId());
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        main_ylv.setDividerHeight(0);
        LinearLayout topView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_weather_top, null);
        if (!isAddTop) {
            main_ylv.addHeaderView(topView);
            // Incremented rather than set, so the header is counted on top of any the base class
            // recorded.
            HEAD_VIEW_COUNT++;
            isAddTop = true;
        }
        more_tv = topView.findViewById(R.id.more_tv);
        more_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
