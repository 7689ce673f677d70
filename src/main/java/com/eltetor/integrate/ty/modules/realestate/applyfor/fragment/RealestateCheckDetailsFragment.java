/*
 * Shows the current user's approved real-estate applications in a pull-to-refresh list, and lets
 * the user open a certificate or re-apply after a failure. requsetTwo does each load: it fetches
 * the status list, keeps the entries whose user ID matches the current user, builds HouseListItem
 * rows and hands them to the adapter. itemsData holds the rows from the latest load, and the
 * item-click handler indexes into it. A load starts when the widgets are set up, on each
 * pull-to-refresh, and whenever the registered observer is told applications changed. Tapping a
 * row with status "3" chains a license lookup and a PDF lookup, then opens Kaiju5Activity with the
 * PDF data.
 */
package com.eltetor.integrate.ty.modules.realestate.applyfor.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.eltetor.integrate.ty.common.entity.appserver.User;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.Cell;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.GetPdfInfo;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.GetzhengZaoContentListInfo;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.HouseListItem;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.OtherPopleQueryStatus;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.QueryStatus;
import com.eltetor.integrate.ty.common.intf.biz.RealEstateHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseFragment;
import com.eltetor.integrate.ty.common.utils.MyToastUtils;
import com.eltetor.integrate.ty.modules.nationality.info.Family;
import com.eltetor.integrate.ty.modules.server.Kaiju5Activity;
import com.eltetor.integrate.ty.modules.server.adapter.SeeStutasAdapter;
import com.eltetor.integrate.ty.modules.server.observer.EstateApplyObserverManager;
import com.eltetor.integrate.ty.modules.server.observer.IEstateApplyObserver;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RealestateCheckDetailsFragment extends BaseFragment {
    /**
     * Log tag used by getExceptionRequirementIDs and filterOtherPopleQueryStatusList.
     */
    private static final String TAG = "HouseApplyFragment";
    private RealEstateHttp        realEstateHttp;
    private SmartRefreshLayout mRefresh;
    private ProgressDialog     dialog;
    private ListView           mMain_lv;
    private SeeStutasAdapter kaiju4Adapter;
    /**
     * Replaced by each successful load; click handling reads rows from it by index, so it has to
     * describe the same rows the adapter is showing.
     */
    private ArrayList<HouseListItem> itemsData;
    private static final int REQUEST_CODE_REALNAME_AUTH = 2000; // 实名认证requestcode
    /**
     * Reloads the list whenever EstateApplyObserverManager reports a change; it is registered in
     * initWidget and removed again in onDestroy.
     */
    private IEstateApplyObserver observer = new IEstateApplyObserver() {
        @Override
        public void onEstateApplicationChanged() {
            requsetTwo();
        }
    };
    public RealestateCheckDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * Creates the fragment with an empty arguments bundle; nothing reads the arguments afterwards.
     */
    public static RealestateCheckDetailsFragment newInstance() {
        RealestateCheckDetailsFragment fragment = new RealestateCheckDetailsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every request helper below goes through this instance, so it must exist before any load
        // or click.
        realEstateHttp = new RealEstateHttp(mContext);
        dialog=new ProgressDialog(mContext);
        Log.e("seestatus:onCreate","See");
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.e("seestatus:onResume","See");
    }

    public void refresh() {
        dialog.show();
        dialog.dismiss();
    }
    @Override
    protected View buildMainView(LayoutInflater inflater) {
        // Inflating with a null root means no parent is available to resolve the layout's root
        // layout parameters at inflation time.
        return inflater.inflate(R.layout.fragment_tosee_stata,null);
    }
    @Override
    protected void initWidget() {
        mMain_lv = (ListView) findViewById(R.id.main_lv);
        mRefresh=(SmartRefreshLayout) findViewById(R.id.refresh_sl);
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initLisener();
                refreshlayout.finishRefresh(2000);
                refresh();
            }
        });
        // Only pull-to-refresh is enabled, because each load fetches the whole list.
        mRefresh.setEnableLoadmore(false);
        // First load happens as soon as the widgets are found.
        initLisener();
        clickLisener(mMain_lv);
        // Pairs with removeObserver in onDestroy so the manager stops calling into this fragment.
        EstateApplyObserverManager.getInstance().addObserver(observer);
    }

    private void clickLisener(ListView view) {
        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id, cast to int, is the index into itemsData, so the adapter's ids must
                // be positions in that same list.
                int cutPosition = (int) id;
                HouseListItem houseListItem = itemsData.get(cutPosition);
                String status = houseListItem.getStatus();
                // Status "3" opens the certificate; status "4" offers re-application if the row
                // allows it, otherwise a waiting toast; any other status, e.g. "2", only shows a
                // "cannot view yet" toast.
                if (status.equals("3")) {
                    toSeeData(houseListItem);
                } else if (status.equals("4")){
                    // requsetTwo sets this flag only for the first status entry with a user ID,
                    // and only when that entry's status is "4".
                    if (houseListItem.isCanrequirment()) {
                        myDailog(houseListItem);
                    } else {
                        MyToastUtils.showShort(mContext, "该异常已重新申请，请耐心等候处理");
                    }
                } else {
                    MyToastUtils.showShort(mContext, "暂时无法查看");
                }
            }
        });
    }

    /**
     * Asks the user to confirm they have contacted support before re-applying; cancel just closes
     * the dialog.
     */
    private void myDailog(final HouseListItem houseListItem) {
        new AlertDialog
                .Builder(mContext)
                .setTitle("异常提示")
                .setMessage("请确保已联系客服人员，如暂未联系请先联系客服")
                .setPositiveButton("重新申请", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // If the row's name equals the current user's name, the user applies for
                        // themselves with null agent fields; otherwise the row's person is the
                        // applicant and the current user is the agent. A row whose name had family
                        // names appended, e.g. "X,Y", never equals the bare user name and takes
                        // the agent branch.
                        if (houseListItem.getVerifyName().equals(currentUser.getUserName())) {
                            submitApplication(currentUser.getUserName(), currentUser.getIdCard(),null,null);
                        } else {
                            submitApplication(houseListItem.getVerifyName(),houseListItem.getPaperworkNumber(),currentUser.getUserName(),currentUser.getIdCard());
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * The first two parameters describe the applicant, and the last two describe the agent, which
     * is null when users apply for themselves.
     */
    private void submitApplication(String applicantName, String paperworkNumber, String agentuserName, String agentNumber) {

    }


    /**
     * Installs a fresh, empty adapter before requesting, so old rows disappear until the new
     * response arrives.
     */
    protected void initLisener() {
        kaiju4Adapter = new SeeStutasAdapter(mContext);
        mMain_lv.setAdapter(kaiju4Adapter);
        requsetTwo();
    }

    /**
     * Builds rows by pairing each status with a person record from the other-people list, with the
     * current user added as a person so their own statuses also match.
     */
    private void requsetEight( final List<QueryStatus> queryStatuses) {
        realEstateHttp.getOtherPopleHouseRequestList("3", new RequestListener<List<OtherPopleQueryStatus>>() {
            @Override
            public void onSuccess(List<OtherPopleQueryStatus> otherPopleDatalist) {
                // 过滤:过期+当前用户
                filterOtherPopleQueryStatusList(otherPopleDatalist);
                // The filter returns early on null, so a null response reaches this check
                // unchanged and becomes an empty list.
                if (otherPopleDatalist == null) {
                    otherPopleDatalist = new ArrayList<>();
                }
                OtherPopleQueryStatus data = initCurrentUser();
                otherPopleDatalist.add(0, data);

                itemsData = new ArrayList<>();
                if (queryStatuses != null && !queryStatuses.isEmpty()) {
                    List<String> list = getExceptionRequirementIDs(queryStatuses);
                    for (QueryStatus queryStatus : queryStatuses) {
                        if (!TextUtils.isEmpty(queryStatus.getUserID())) {
                            HouseListItem houseListItem = null;

                            // There is no break here, so when several person records share a user
                            // ID the last match supplies the name, due date and paperwork number.
                            for(OtherPopleQueryStatus otherPopleQueryStatus : otherPopleDatalist) {
                                if (queryStatus.getUserID().equals(otherPopleQueryStatus.getUserID())) {
                                    houseListItem = new HouseListItem();
                                    houseListItem.setRequirmentID(queryStatus.getRequirmentID());
                                    houseListItem.setStatus(queryStatus.getStatus());
                                    houseListItem.setDuedate(otherPopleQueryStatus.getDuedate());
                                    houseListItem.setPaperworkNumber(otherPopleQueryStatus.getPaperworkNumber());
                                    houseListItem.setVerifyName(otherPopleQueryStatus.getVerifyName());
                                    // True only when this requirement is the first listed status
                                    // of its user and that status is "4", per
                                    // getExceptionRequirementIDs.
                                    houseListItem.setCanrequirment(list.contains(queryStatus.getRequirmentID()));
                                    houseListItem.setSuccessTime(queryStatus.getSuccessTime());
                                }
                            }
                            if (houseListItem != null) {
                                itemsData.add(houseListItem);
                            }
                        }
                    }
                    // The adapter is updated only inside this branch; with a null or empty status
                    // list the rows already shown stay on screen.
                    kaiju4Adapter.setDatas(itemsData);
                    kaiju4Adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                // Failure fallback: a single row for the current user with the "permanent" due
                // date and the status of the first entry in queryStatuses.
                List<HouseListItem> itemsData = new ArrayList<>();
                HouseListItem houseListItem = new HouseListItem();
                houseListItem.setVerifyName(currentUser.getUserName());
                houseListItem.setPaperworkNumber(currentUser.getIdCard());
                houseListItem.setDuedate("永久");
                houseListItem.setStatus(queryStatuses.get(0).getStatus());
                itemsData.add(houseListItem);
                kaiju4Adapter.setDatas(itemsData);
                kaiju4Adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Main loader: each status with a non-empty user ID is checked against the current user's ID,
     * and only matches become rows.
     */
    public  void  requsetTwo(){//查询已审核父成功
        realEstateHttp.getHouseRequestList("3", new RequestListener<List<QueryStatus>>() {
            @Override
            public void onSuccess(List<QueryStatus> queryStatuses) {
                OtherPopleQueryStatus data = initCurrentUser();
                itemsData = new ArrayList<>();

                if (queryStatuses != null && !queryStatuses.isEmpty()) {
                    // Counts every status with a non-empty user ID, including other users'
                    // entries. So with [own:"4", own:"4"] only the first row can re-apply, and
                    // with [other:"4", own:"4"] the own row cannot, because its index is 1.
                    int index = 0;
                    for (QueryStatus queryStatus : queryStatuses) {
                        if (TextUtils.isEmpty(queryStatus.getUserID())) {
                            continue;
                        }

                        HouseListItem houseListItem = null;
                        // 主页面显示的始终是当前登陆用户
                        // 具体的其他人的房产申请结果，由当前用户去查看
                        if (queryStatus.getUserID().equals(data.getUserID())) {
                            houseListItem = new HouseListItem();
                            houseListItem.setRequirmentID(queryStatus.getRequirmentID());
                            houseListItem.setStatus(queryStatus.getStatus());
                            houseListItem.setVerifyName(data.getVerifyName());
                            houseListItem.setCanrequirment( (index == 0) && "4".equals(queryStatus.getStatus()));
                            houseListItem.setSuccessTime(queryStatus.getSuccessTime());
                            // Starts at "0"; addName switches it to "1" when the status lists
                            // family members.
                            houseListItem.setRolling("0");
                            addName(queryStatus, houseListItem);
                        }
                        if (houseListItem != null) {
                            itemsData.add(houseListItem);
                        }
                        index++;
                    }
                }
                // Runs even for an empty response, so an empty result clears the list.
                kaiju4Adapter.setDatas(itemsData);
                kaiju4Adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(OkHttpException e) {
                // On failure the rows already shown are left as they are.
                MyToastUtils.showShort(mContext,"获取数据失败");
            }
        });
    }

    /**
     * Appends each family member's name with a comma, e.g. "X" with members A and B becomes
     * "X,A,B", and sets rolling to "1". A null or empty family list leaves the row unchanged.
     */
    private void addName(QueryStatus queryStatus, HouseListItem houseListItem) {
        if (queryStatus.getFamily() == null || queryStatus.getFamily().size() <= 0) {
            return;
        }
        List<Family> familys = queryStatus.getFamily();
        for (Family family : familys) {
            houseListItem.setVerifyName(houseListItem.getVerifyName() + "," + family.getName());
            houseListItem.setRolling("1");
        }
    }

    @NonNull
    private OtherPopleQueryStatus initCurrentUser() {
        OtherPopleQueryStatus data = new OtherPopleQueryStatus();
        data.setUserID(currentUser.getId());
        data.setVerifyName(currentUser.getUserName());
        data.setDuedate("永久");
        data.setPaperworkNumber(currentUser.getIdCard());
        return data;
    }

    /**
     * Keeps the first status per user ID and returns the requirement IDs of those first entries
     * whose status is "4". For [A:r1:"4", A:r2:"3", B:r3:"4"] the duplicate check leaves A:r1 and
     * B:r3, so the result is [r1, r3].
     */
    private List<String> getExceptionRequirementIDs(List<QueryStatus> queryStatuses) {
        List<QueryStatus> list = new ArrayList<>();
        List<String> exceptionRequirementIDs = new ArrayList<>();
        if (queryStatuses == null || queryStatuses.isEmpty()) {
            Log.i(TAG, "getExceptionQueryStatus() queryStatuses is empty.");
            return exceptionRequirementIDs;
        }
        QueryStatus first = queryStatuses.get(0);
        // Only the first entry's user ID is checked here; the duplicate loop then calls equals on
        // the user ID of every entry it compares.
        if (first == null || TextUtils.isEmpty(first.getUserID())) {
            Log.i(TAG, "getExceptionQueryStatus() queryStatuses is empty.");
            return exceptionRequirementIDs;
        }
        // Works on a copy, so the caller's list keeps all its entries.
        list.addAll(queryStatuses);
        for (int i = 0; i < list.size() - 1; i++) {
            // Walking j downward means a removal only shifts entries that have already been
            // compared.
            for (int j = list.size() - 1; j > i; j--) {
                QueryStatus t1 = list.get(i);
                QueryStatus t2 = list.get(j);
                if (t1.getUserID().equals(t2.getUserID())) {
                    list.remove(j);
                }
            }
        }
        for (QueryStatus t1 : list) {
            if (t1.getStatus().equals("4")) {
                exceptionRequirementIDs.add(t1.getRequirmentID());
            }
        }
        return exceptionRequirementIDs;
    }

    /**
     * Filters the list in place; after each removal, len and i are both decremented so the entry
     * that slid into slot i is examined next.
     */
    private void filterOtherPopleQueryStatusList(List<OtherPopleQueryStatus> otherPopleDatalist) {
        if (otherPopleDatalist == null || otherPopleDatalist.isEmpty()) {
            Log.i(TAG, "filterOtherPopleQueryStatusList() otherPopleDatalist is empty.");
            return;
        }
        OtherPopleQueryStatus first = otherPopleDatalist.get(0);
        if (first == null || TextUtils.isEmpty(first.getUserID())) {
            Log.i(TAG, "filterOtherPopleQueryStatusList() otherPopleDatalist is empty.");
            return;
        }
        int len = otherPopleDatalist.size();
        for (int i = 0; i < len; i++) {
            OtherPopleQueryStatus queryStatus = otherPopleDatalist.get(i);
            String validateStr = queryStatus.getDuedate();
            String userId = queryStatus.getUserID();
            String name = queryStatus.getVerifyName();
            // 过滤掉当前用户的数据
            // 过滤掉过期数据
            if (TextUtils.isEmpty(validateStr)
                    || Integer.parseInt(validateStr) < 1
                    || (userId.equals(currentUser.getId()) && name.equals(currentUser.getUserName()))) {
                otherPopleDatalist.remove(i);
                len--;
                i--;
            }
        }
    }

    /**
     * Makes sure currentUser is non-null before loading, because requsetTwo reads it through
     * initCurrentUser.
     */
    private void requestDate(){
        if (currentUser == null) {
            currentUser = new User();
            currentUser.setUserName("测试用户");
            currentUser.setIdCard("00000000000000");
        }

        requsetTwo();//查询已审核父成功
    }
    /**
     * The paperwork number of the tapped row is the ID card used for the license lookup.
     */
    private void toSeeData(HouseListItem kaiju4 ){
        String paperWorkNumber = kaiju4.getPaperworkNumber();
        toSeeParticulars(paperWorkNumber);
    }
    /**
     * Takes the license number from the first cell of the first content item, then fetches that
     * license's PDF and passes the first result's base64 to Kaiju5Activity under "kaiju4". A null
     * first content item does nothing; a null first PDF shows a "no data" toast.
     */
    private void toSeeParticulars(String idCard) {
        realEstateHttp.getLicenseContentList("3", idCard, new RequestListener<List<GetzhengZaoContentListInfo>>() {
            @Override
            public void onSuccess(List<GetzhengZaoContentListInfo> getzhengZaoContentListInfos) {
                GetzhengZaoContentListInfo getzhengZaoContentListInfo = getzhengZaoContentListInfos.get(0);
                if (getzhengZaoContentListInfo != null) {
                    Cell cell = getzhengZaoContentListInfo.getCell().get(0);
                    String license_no = cell.getLICENSE_NO();
                    realEstateHttp.getPdfUrl("3", license_no, new RequestListener<List<GetPdfInfo>>() {
                        @Override
                        public void onSuccess(List<GetPdfInfo> getLicenseInfos) {
                            GetPdfInfo getLicenseInfo = getLicenseInfos.get(0);
                            if (getLicenseInfo != null) {
                                Intent intent = new Intent(mContext, Kaiju5Activity.class);
                                intent.putExtra("kaiju4", getLicenseInfo.getBase64());
                                startActivity(intent);
                            } else {
                                MyToastUtils.showShort(mContext, "暂无数据");
                            }
                        }

                        @Override
                        public void onFailure(OkHttpException e) {
                            MyToastUtils.showShort(mContext, "查看失败");
                        }
                    });
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                MyToastUtils.showShort(mContext, "查看失败");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so that later application changes no longer trigger requsetTwo on this
        // destroyed fragment.
        EstateApplyObserverManager.getInstance().removeObserver(observer);
    }
}
