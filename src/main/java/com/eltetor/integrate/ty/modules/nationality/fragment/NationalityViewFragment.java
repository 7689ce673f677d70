/*
 * Shows a pull-to-refresh list of the user's applications, loaded through RealEstateHttp, and acts
 * on a tapped row according to its status. initWidget wires the list, the refresh handler and the
 * click handler. initLisener then installs a new NationalityViewAdapter and calls requsetTwo,
 * whose success callback refills itemsData and pushes it into that adapter. Tapping a finished row
 * chains two requests, first for a licence number and then for a PDF, and opens Kaiju5Activity
 * with the result; tapping an errored row may resubmit the application. The observer registered
 * with NationalityObserverManager in initWidget reloads the list on each change and passes the
 * event on to NationalityFragmentObserverManager until onDestroy removes it.
 */
package com.eltetor.integrate.ty.modules.nationality.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.GetPdfInfo;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.GetzhengZaoContentListInfo;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.Nationalityinfo;
import com.eltetor.integrate.ty.common.intf.biz.RealEstateHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseFragment;
import com.eltetor.integrate.ty.common.utils.MyToastUtils;
import com.eltetor.integrate.ty.modules.nationality.adapter.NationalityViewAdapter;
import com.eltetor.integrate.ty.modules.server.Kaiju5Activity;
import com.eltetor.integrate.ty.modules.server.observer.IEstateApplyObserver;
import com.eltetor.integrate.ty.modules.server.observer.NationalityFragmentObserverManager;
import com.eltetor.integrate.ty.modules.server.observer.NationalityObserverManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class NationalityViewFragment extends BaseFragment {
    private static final String TAG = "HouseApplyFragment";
    private static final int REQUEST_CODE_REALNAME_AUTH = 2000;

    /**
     * Rows backing the adapter, refilled only by requsetTwo. The click handler indexes this list
     * directly, so the adapter must be showing this same list for a tap to reach the right row.
     */
    private List<Nationalityinfo> itemsData = new ArrayList<>();
    private ListView mMain_lv;
    private NationalityViewAdapter kaiju4Adapter;
    private SmartRefreshLayout mRefresh;
    private RealEstateHttp realEstateHttp;
    private ProgressDialog dialog;


    private IEstateApplyObserver observer = new IEstateApplyObserver() {
        @Override
        public void onEstateApplicationChanged() {
            // Issues the reload request first and then forwards the event, so listeners of
            // NationalityFragmentObserverManager are told after the reload has been started.
            requsetTwo();
            NationalityFragmentObserverManager.getInstance().onEstateApplicationChanged();
        }
    };

    public static NationalityViewFragment newInstance() {
        NationalityViewFragment fragment = new NationalityViewFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("seestatus:onResume", "See");

    }

    public void refresh() {
        // dialog only exists once buildMainView has run, so refresh must not be called before
        // then.
        dialog.show();
        dialog.dismiss();
    }

    @Override
    protected View buildMainView(LayoutInflater inflater) {
        // realEstateHttp and dialog are used without null checks by initLisener, refresh and every
        // click handler, so both must be created before any of those run.
        realEstateHttp = new RealEstateHttp(mContext);

        dialog = new ProgressDialog(mContext);
        Log.e("seestatus:onCreate", "See");
        return inflater.inflate(R.layout.fragment_tosee_stata, null);
    }

    @Override
    protected void initWidget() {
        mMain_lv = (ListView) findViewById(R.id.main_lv);
        mRefresh = (SmartRefreshLayout) findViewById(R.id.refresh_sl);
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initLisener();
                // The constant is reused as a delay in milliseconds, so the refresh indicator
                // closes 2000 ms after the reload starts, whatever the request's outcome.
                refreshlayout.finishRefresh(REQUEST_CODE_REALNAME_AUTH);
                refresh();
            }
        });
        //禁用掉上拉加载更多
        mRefresh.setEnableLoadmore(false);
        initLisener();
        clickLisener(mMain_lv);
        // requsetTwo, which this observer calls, writes into kaiju4Adapter, so the observer is
        // added only after initLisener has created the adapter.
        NationalityObserverManager.getInstance().addObserver(observer);
    }

    private void clickLisener(ListView main_lv) {
        //点击后续
        main_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is looked up by the adapter's item id cast to int, not by position, so
                // NationalityViewAdapter's getItemId must return an index into itemsData.
                int cutPosition = (int) id;
                Nationalityinfo itemdata = itemsData.get(cutPosition);
                // Status is compared as text. A value of 3 opens the finished result. A value of 4
                // offers resubmission only on the row that requsetTwo marked with
                // setCanrequirment. Any other value only shows a toast.
                String status = itemdata.getStatus() + "";
                if (status.equals("3")) {
                    //审批完成
                    toSeeData(itemdata);
                } else {
                    if (status.equals("4")) {
                        //审批异常显示异常信息
                        if(itemdata.isCanrequirment()){
                            myDailog(itemdata);
                        }else{
                            MyToastUtils.showShort(mContext, "该异常已重新申请，请耐心等候处理");

                        }
                    } else {
                        //审批中/待审批
                        MyToastUtils.showShort(mContext, "暂时无法查看");
                    }
                }
            }
        });
    }

    /***
     * 弹窗提示用户重新申请还是取消
     * @param houseListItem
     */
    private void myDailog(final Nationalityinfo houseListItem) {
        new AlertDialog.Builder(mContext).setTitle("异常提示")//设置对话框标题
                .setMessage("请确保已联系客服人员，如暂未联系请先联系客服")//设置显示的内容
                .setPositiveButton("重新申请", new DialogInterface.OnClickListener() {//添加确定按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                        // Resubmits the row's getXm, getZjhm, getDh and getCqzh values, in that
                        // order, as submitApplication's four fields; cancelling only closes the
                        // dialog.
                        submitApplication(houseListItem.getXm(), houseListItem.getZjhm(),
                                houseListItem.getDh(), houseListItem.getCqzh());
                    }

                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加返回按钮
            @Override
            public void onClick(DialogInterface dialog, int which) {//响应事件
                dialog.dismiss();
            }

        }).show();//在按键响应事件中显示此对话框
    }


    /**
     * 提交申请了
     */
    private void submitApplication(String faddname, String fidcard, String fphonenum, String szarea) {
        // The fifth argument is always an empty string here. On success the list is rebuilt
        // through initLisener so the new status shows; on failure only a toast appears and the
        // list is left unchanged.
        realEstateHttp.requsetNationality(faddname, fidcard, fphonenum, szarea, "", new RequestListener<List<String>>() {
            @Override
            public void onSuccess(List<String> applcationInfo) {
                initLisener();
                MyToastUtils.showShort(mContext, "申请成功");
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                MyToastUtils.showShort(mContext, "申请失败");
            }
        });
    }

    /**
     * 查看国土数据
     *
     * @param data
     */
    private void toSeeData(Nationalityinfo data) {
        String fidcard = data.getZjhm();
        // Only the row's getZjhm value is passed on, as the id-card argument of the detail lookup.
        toSeeParticulars(fidcard);
    }

    /**
     * 审批完成直接查看详情
     *
     * @param fidcard
     */
    private void toSeeParticulars(String fidcard) {
        // Makes two chained requests, both with type "3". The first list's first entry gives
        // LICENSE_NO from its first cell, which keys the PDF request. That request's first entry
        // has its base64 content sent to Kaiju5Activity under the "kaiju4" extra. A null first
        // entry shows "no data" at the PDF step but does nothing at the licence step.
        realEstateHttp.getLicenseContentList("3", fidcard, new RequestListener<List<GetzhengZaoContentListInfo>>() {
            @Override
            public void onSuccess(List<GetzhengZaoContentListInfo> getLicenseInfos) {
                GetzhengZaoContentListInfo getzhengZaoContentListInfo = getLicenseInfos.get(0);
                if (getzhengZaoContentListInfo != null) {
                    String licenseNo = getzhengZaoContentListInfo.getCell().get(0).getLICENSE_NO();
                    realEstateHttp.getPdfUrl("3", licenseNo, new RequestListener<List<GetPdfInfo>>() {
                        @Override
                        public void onSuccess(List<GetPdfInfo> getLicenseInfos1) {
                            GetPdfInfo getLicenseInfo = getLicenseInfos1.get(0);
                            if (getLicenseInfo != null) {
                                Intent intent = new Intent(mContext, Kaiju5Activity.class);
                                intent.putExtra("kaiju4", getLicenseInfo.getBase64());
                                startActivity(intent);
                            } else {
                                MyToastUtils.showShort(mContext, "暂无数据");

                            }
                        }

                        @Override
                        public void onFailure(OkHttpException failuer) {
                            MyToastUtils.showShort(mContext, "查看失败");
                        }

                    });

                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                MyToastUtils.showShort(mContext, "查看失败");
            }
        });
    }


    protected void initLisener() {
        // Replaces the adapter on every call, from the first setup, pull-to-refresh and a
        // successful resubmission. Rows reappear only once requsetTwo's success callback calls
        // setDatas.
        kaiju4Adapter = new NationalityViewAdapter(mContext);
        mMain_lv.setAdapter(kaiju4Adapter);
        requsetTwo();
    }


    public void requsetTwo() {
        // Fetches list type "2". itemsData is cleared only when a non-empty list arrives, so a
        // null or empty response hands the previous rows back to the adapter.
        realEstateHttp.getRequestList("2", new RequestListener<List<Nationalityinfo>>() {
            @Override
            public void onSuccess(List<Nationalityinfo> queryStatuses) {
                //数据处理
                if (queryStatuses != null) {
                    if (queryStatuses.size() != 0) {
                        int i = 0;
                        itemsData.clear();
                        // Copies rows until the first one with an empty service number and drops
                        // everything after it. Only the first kept row can be marked for
                        // resubmission, and only if its status is 4. For example, statuses [4, 4]
                        // mark just the first row, and [3, 4] mark neither.
                        for (Nationalityinfo querstatus : queryStatuses) {
                            String serviceNum = querstatus.getServiceNum();
                            if (!TextUtils.isEmpty(serviceNum)) {
                                int status = querstatus.getStatus();
                                if (status == 4 && i == 0) {
                                    querstatus.setCanrequirment(true);
                                }
                                i++;
                                itemsData.add(querstatus);
                            } else {
                                break;
                            }
                        }
                    }
                }
                kaiju4Adapter.setDatas(itemsData);
                kaiju4Adapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(OkHttpException failuer) {
                MyToastUtils.showShort(mContext, "获取数据失败");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the addObserver in initWidget, so the shared manager stops calling into this
        // fragment once it is destroyed.
        NationalityObserverManager.getInstance().removeObserver(observer);
    }
}
