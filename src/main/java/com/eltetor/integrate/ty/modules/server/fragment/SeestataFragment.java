/*
 * Lists the current user's application records from getHouseRequestList in a pull-to-refresh
 * ListView, and lets the user open the PDF of a finished record or re-apply for a failed one.
 * requsetTwo fetches the records and keeps those whose userID matches the cached account. It
 * appends family member names through addName, stores the rows in itemsData and hands them to the
 * adapter; item clicks index back into itemsData. A status "3" row goes through toSeeParticulars
 * to Kaiju5Activity with the base64 PDF, and a re-applicable status "4" row opens a dialog whose
 * confirm runs submitApplication on the last stored records in aginrequset. The observer is
 * registered in initWidget and removed in onDestroy; when notified, it reloads the list and passes
 * a change notice to RealestateFragmentObserverManager.
 */
package com.eltetor.integrate.ty.modules.server.fragment;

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

import com.eltetor.integrate.modules.account.AccountApi;
import com.eltetor.integrate.modules.account.entity.Account;
import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.GetPdfInfo;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.GetzhengZaoContentListInfo;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.HouseListItem;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.OtherPopleQueryStatus;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.QueryStatus;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.RelastateInformation;
import com.eltetor.integrate.ty.common.intf.biz.RealEstateHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseFragment;
import com.eltetor.integrate.ty.common.utils.MyToastUtils;
import com.eltetor.integrate.ty.modules.nationality.info.Family;
import com.eltetor.integrate.ty.modules.server.Kaiju5Activity;
import com.eltetor.integrate.ty.modules.server.RequsetDocumentsActivity;
import com.eltetor.integrate.ty.modules.server.adapter.SeeStutasAdapter;
import com.eltetor.integrate.ty.modules.server.observer.IFregmentObserver;
import com.eltetor.integrate.ty.modules.server.observer.RealestateFragmentObserverManager;
import com.eltetor.integrate.ty.modules.server.observer.RealestateSeeFragmentObserverManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SeestataFragment extends BaseFragment {

    /*---------------------------------------------变量-----------------------------------------------*/

    private SeeStutasAdapter kaiju4Adapter;
    /**
     * Log tag used by the empty-input branches of getExceptionRequirementIDs and
     * filterOtherPopleQueryStatusList.
     */
    private static final String TAG = "HouseApplyFragment";
    private static final int REQUEST_CODE_REALNAME_AUTH = 2000;

    //其他人数据
    private ArrayList<HouseListItem> aginData = new ArrayList<>();

    /**
     * Replaced by requsetTwo only when a response is non-empty, so an empty refresh keeps the
     * previous records; submitApplication reads element 0, which needs at least one such non-empty
     * fetch before the re-apply dialog is confirmed.
     */
    private List<QueryStatus> aginrequset = new ArrayList<>();

    /**
     * Intent extra key under which submitApplication passes its HouseListItem list to
     * RequsetDocumentsActivity.
     */
    public String FAMILY_TO_DECOENT = "family";
    //展示原本数据
    private ArrayList<HouseListItem> itemsData;

    //同步刷新
    private SmartRefreshLayout mRefresh;

    /**
     * Created in onCreate and used only by refresh.
     */
    private ProgressDialog dialog;
    private ListView  mMain_lv;

    /**
     * Every network request in this fragment goes through this instance, so it must be created in
     * onCreate before any load runs.
     */
    private RealEstateHttp realEstateHttp;

    /**
     * Cached account read once in onCreate; initCurrentUser, requsetTwo, submitApplication and the
     * filter all dereference it, so they need a cached account to exist.
     */
    private Account account;
    private RelastateInformation relastateInformation;

    /**
     * Called through RealestateSeeFragmentObserverManager; it reloads this list first and then
     * signals RealestateFragmentObserverManager, so observers of that manager also learn of the
     * change.
     */
    private IFregmentObserver observer = new IFregmentObserver() {
        @Override
        public void getDataChange() {
            requsetTwo();
            RealestateFragmentObserverManager.getInstance().onEstateApplicationChanged();
        }
    };

    /*--------------------------------------------生命周期-----------------------------------------------*/

    //newInstance fragment的构造方法
    public static SeestataFragment newInstance() {
        // Arguments are an empty Bundle; nothing is read back from them in this class.
        SeestataFragment fragment = new SeestataFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The HTTP helper, progress dialog and account are all set up here because every later
        // load and click handler uses them.
        realEstateHttp = new RealEstateHttp(mContext);
        dialog = new ProgressDialog(mContext);
        //获取缓存用户
        account = AccountApi.getAccountCache(mContext);

        Log.e("seestatus:onCreate","See");
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.e("seestatus:onResume","See");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the observer added in initWidget so the manager stops calling into a
        // destroyed fragment.
        RealestateSeeFragmentObserverManager.getInstance().removeObserver(observer);
    }
    public void refresh() {
        dialog.show();
        dialog.dismiss();
    }

    /*---------------------------------------------初始化view-----------------------------------------------*/

    @Override
    protected View buildMainView(LayoutInflater inflater) {
        // Inflated without a parent; the base class decides where the view is attached.
        return inflater.inflate(R.layout.fragment_tosee_stata, null);
    }

    @Override
    protected void initWidget() {
        mMain_lv = (ListView) findViewById(R.id.main_lv);
        mRefresh = (SmartRefreshLayout) findViewById(R.id.refresh_sl);
        // A pull recreates the adapter and refetches through initLisener; finishRefresh(2000)
        // hides the indicator after 2000 ms whether or not the request has returned.
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initLisener();
                refreshlayout.finishRefresh(2000);
                refresh();
            }
        });

        // Only pull-down refresh is offered; there is no paging.
        mRefresh.setEnableLoadmore(false);

        // First load of the list when the widgets are built.
        initLisener();

        clickLisener(mMain_lv);

        // Registered here and removed in onDestroy, so change notices arrive only while the view
        // is set up.
        RealestateSeeFragmentObserverManager.getInstance().addObserver(observer);
    }

    private void clickLisener(ListView view) {
        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id is used as an index into itemsData, so this relies on
                // SeeStutasAdapter returning ids that equal positions in that list.
                int cutPosition = (int) id;

                HouseListItem houseListItem = itemsData.get(cutPosition);

                String status = houseListItem.getStatus();

                // Status "3" opens the PDF, status "4" may offer a re-application, and any other
                // status only shows a toast.
                if (status.equals("3")){
                    toSeeData(houseListItem);
                }else if (status.equals("4")){
                    // canrequirment is true only for the row requsetTwo marked as the first
                    // record, so the other failed rows show the "already re-applied" toast.
                    if (houseListItem.isCanrequirment()){
                        myDailog(houseListItem);
                    }else {
                        MyToastUtils.showShort(mContext, "该异常已重新申请，请耐心等候处理");
                    }
                }else {
                    MyToastUtils.showShort(mContext, "暂时无法查看");
                }


            }
        });
    }

    /**
     * Confirming calls submitApplication; cancelling only dismisses the dialog.
     */
    private void myDailog(HouseListItem houseListItem) {
        new AlertDialog.Builder(mContext).setTitle("异常提示").setMessage("请确保已联系客服人员，如暂未联系请先联系客服")
                .setPositiveButton("重新申请", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submitApplication();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    private void submitApplication() {

        // The first stored record supplies the applicant name, requirement ID and family list for
        // the re-application.
        QueryStatus queryStatus = aginrequset.get(0);
        List<Family> family = queryStatus.getFamily();

        final ArrayList<HouseListItem>  listItems = new ArrayList<>();
        final HouseListItem houseListItem = new HouseListItem();

        // In onSuccess the applicant row is added first, then one row per family member; a member
        // is matched by name against the type "1" list, and when several entries share the name,
        // the last one wins. A member with an empty name or no match still adds a row with no
        // fields set.
        realEstateHttp.getOtherPopleHouseRequestList("1", new RequestListener<List<OtherPopleQueryStatus>>() {
            @Override
            public void onSuccess(List<OtherPopleQueryStatus> otherPopleDatalist) {
                // Rows are added only when the stored record has a non-empty requirement ID;
                // otherwise listItems stays empty.
                if (queryStatus != null && !TextUtils.isEmpty(queryStatus.getRequirmentID())){
                    houseListItem.setVerifyName(queryStatus.getApplicantName());
                    houseListItem.setPaperworkNumber(account.paperworkNumber);
                    listItems.add(houseListItem);
                    if (family != null && family.size() != 0){
                         for(Family fami : family){
                             HouseListItem houseList = new HouseListItem();
                             if (!TextUtils.isEmpty(fami.getName())){

                                 for (OtherPopleQueryStatus popleQueryStatuslist : otherPopleDatalist){
                                     if (fami.getName().equals(popleQueryStatuslist.getVerifyName())){
                                         houseList.setVerifyName(fami.getName());
                                         houseList.setPaperworkNumber(popleQueryStatuslist.getPaperworkNumber());
                                         // The relation value is turned into text by concatenating
                                         // it with an empty string.
                                         houseList.setRelationShip(fami.getRelation() + "");
                                     }
                                 }
                             }
                             listItems.add(houseList);
                         }
                    }
                }
            }
            @Override
            public void onFailure(OkHttpException e) {
                MyToastUtils.showShort(mContext, getString(R.string.notrequeset));
            }
        });
        Intent intent = new Intent(mContext, RequsetDocumentsActivity.class);
        intent.putParcelableArrayListExtra(FAMILY_TO_DECOENT, listItems);
        // Starts the document screen with request code 110, carrying listItems under
        // FAMILY_TO_DECOENT.
        startActivityForResult(intent, 110);
    }

    protected void initLisener() {
        // A fresh adapter is set on each call, so a pull-to-refresh replaces the adapter as well
        // as its data.
        kaiju4Adapter= new SeeStutasAdapter(mContext);
        mMain_lv.setAdapter(kaiju4Adapter);
        requsetTwo();
    }

    //按userID把申请记录和其他人数据合并后展示
    private void requsetEight(final List<QueryStatus> queryStatuses) {
        // Fetches the type "3" list of other people, drops invalid entries, puts the current user
        // at the front, then builds one row per record by matching userID. For example, a record
        // with userID 7 and an entry with userID 7 yield a row with the record's ID and status and
        // the entry's name, document number and duedate.
        realEstateHttp.getOtherPopleHouseRequestList("3", new RequestListener<List<OtherPopleQueryStatus>>() {
            @Override
            public void onSuccess(List<OtherPopleQueryStatus> otherPopleDatalist) {
                //删除不符合条件的数据
                filterOtherPopleQueryStatusList(otherPopleDatalist);
                if (otherPopleDatalist == null) {
                    otherPopleDatalist = new ArrayList<>();
                }
                // The filter removes entries that match the account's ID and name, so the current
                // user is added back here with duedate "永久" to let the user's own records find a
                // match.
                OtherPopleQueryStatus data = initCurrentUser();
                otherPopleDatalist.add(0, data);

                itemsData = new ArrayList<>();//展示数据

                //比较两个集合
                if (queryStatuses != null && !queryStatuses.isEmpty()) {
                    // Requirement IDs of each user's first record when that record has status "4";
                    // a row is re-applicable only if its ID is in this list.
                    List<String> requirementIDs = getExceptionRequirementIDs(queryStatuses);
                    //根据userID比较两个集合数据
                    for (QueryStatus queryStatus : queryStatuses) {
                        if (!TextUtils.isEmpty(queryStatus.getUserID())) {
                            HouseListItem houseListItem = null;
                            // There is no break, so if several entries share the userID, the last
                            // match overwrites the row.
                            for (OtherPopleQueryStatus otherPopleQueryStatus : otherPopleDatalist) {
                                if (queryStatus.getUserID().equals(otherPopleQueryStatus.getUserID())) {
                                    houseListItem = new HouseListItem();
                                    houseListItem.setRequirmentID(queryStatus.getRequirmentID());
                                    houseListItem.setStatus(queryStatus.getStatus());
                                    houseListItem.setDuedate(otherPopleQueryStatus.getDuedate());
                                    houseListItem.setPaperworkNumber(otherPopleQueryStatus.getPaperworkNumber());
                                    houseListItem.setVerifyName(otherPopleQueryStatus.getVerifyName());
                                    houseListItem.setCanrequirment(requirementIDs.contains(queryStatus.getRequirmentID()));
                                    houseListItem.setSuccessTime(queryStatus.getSuccessTime());
                                }
                            }
                            if (houseListItem != null) {
                                itemsData.add(houseListItem);
                            }
                        }
                    }
                    // The adapter is updated only when records exist; an empty or null response
                    // leaves the previous rows on screen.
                    kaiju4Adapter.setDatas(itemsData);
                    kaiju4Adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                // On failure, a single row is shown for the current user with duedate "永久" and the
                // status of the first record; this reads queryStatuses.get(0), so it needs a
                // non-empty list.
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



    /*
    * 获取入户申请记录，只展示当前用户的申请，
    * 并把申请中的家庭成员姓名拼接到验证姓名后面
    * */
    public void requsetTwo() {
        // Loads the type "1" records, keeps only those whose userID equals the account's, and
        // shows them with family names appended.
        realEstateHttp.getHouseRequestList("1", new RequestListener<List<QueryStatus>>() {
            @Override
            public void onSuccess(List<QueryStatus> queryStatuses) {
                // Stored before filtering, so aginrequset keeps all users' records in server
                // order.
                if(queryStatuses != null&&queryStatuses.size() != 0) {
                    aginrequset = queryStatuses;
                }
                 OtherPopleQueryStatus date = initCurrentUser();
                // 赋值给展示成功的数据
                itemsData = new ArrayList<>();
                if (queryStatuses != null && !queryStatuses.isEmpty()) {


                    // index counts every record with a non-empty userID, including other users'
                    // records.
                    int index = 0;

                    //根据userID筛选当前用户的申请
                    for (final QueryStatus queryStatus : queryStatuses) {

                        if (!TextUtils.isEmpty(queryStatus.getUserID())) {

                            HouseListItem houseListItem = null;

                            if (queryStatus.getUserID().equals(date.getUserID())) {
                                houseListItem = new HouseListItem();
                                houseListItem.setPaperworkNumber(account.paperworkNumber);
                                houseListItem.setRequirmentID(queryStatus.getRequirmentID());
                                houseListItem.setStatus(queryStatus.getStatus());
                                houseListItem.setVerifyName(date.getVerifyName());
                                // Only the first record that has a userID can be re-applied, and
                                // only if it is the user's and has status "4". For example,
                                // records [user status 4, user status 4] give true then false, and
                                // [other, user status 4] gives false.
                                houseListItem.setCanrequirment(index==0&&"4".equals(queryStatus.getStatus()));
                                houseListItem.setSuccessTime(queryStatus.getSuccessTime());
                                // "0" marks a row with no family names; addName switches it to "1"
                                // when it appends one.
                                houseListItem.setRolling("0");
                                addName(queryStatus, houseListItem);
                            }
                            if (houseListItem != null) {
                                itemsData.add(houseListItem);
                            }
                            index++;}

                    }
                }

                // Runs even when nothing matched, so the list is then cleared to empty.
                kaiju4Adapter.setDatas(itemsData);
                kaiju4Adapter.notifyDataSetChanged();
            }



            @Override
            public void onFailure(OkHttpException e) {
                // On failure the previous rows and itemsData stay as they were.
                MyToastUtils.showShort(mContext,"获取数据失败");
            }
        });
    }

    /**
     * Appends each non-empty family name after a comma. For example, verify name "A" with family
     * names "B" and "" becomes "A,B", and rolling is set to "1"; if no name is non-empty, the name
     * and rolling stay unchanged.
     */
    private void addName(QueryStatus queryStatus,  HouseListItem houseListItem) {
           List<Family> familys = queryStatus.getFamily();
            if (queryStatus.getFamily() != null && queryStatus.getFamily().size() > 0) {
                for (Family family : familys) {
                    if (!TextUtils.isEmpty(family.getName())) {
                        houseListItem.setVerifyName(houseListItem.getVerifyName() + "," + family.getName());
                        houseListItem.setRolling("1");
                    }
                }

            }
    }

    @NonNull
    private OtherPopleQueryStatus initCurrentUser() {
        // Builds a row source for the logged-in user from the cached account, with duedate "永久";
        // account.userID must be non-null for toString.
        OtherPopleQueryStatus data = new OtherPopleQueryStatus();
        data.setUserID(account.userID.toString());//用户编号
        data.setVerifyName(account.applicantName);// 验证姓名
        data.setDuedate("永久");
        data.setPaperworkNumber(account.paperworkNumber);// 证件号码
        return data;
    }

    /**
     * 获取状态=4的申请记录
     */
    private List<String> getExceptionRequirementIDs(List<QueryStatus> queryStatuses) {
        // Works on a copy, keeps the first record for each userID, then collects the requirement
        // IDs whose status is "4". For example, [u1 r1 "4", u1 r2 "4", u2 r3 "3"] reduces to [u1
        // r1, u2 r3] and returns [r1].
        List<QueryStatus> list = new ArrayList<>();
        List<String> requirementIDs = new ArrayList<>();
        if (queryStatuses == null || queryStatuses.isEmpty()) {
            Log.i(TAG, "getExceptionQueryStatus() queryStatuses is empty.");
        } else {
            QueryStatus queryStatus = queryStatuses.get(0);
            if (queryStatus != null && !TextUtils.isEmpty(queryStatus.getUserID())) {
                list.addAll(queryStatuses);
                // j runs from the end down toward i, so removing index j never shifts an element
                // that has not been compared yet.
                for (int i = 0; i < list.size() - 1; i++) {
                    for (int j = list.size() - 1; j > i; j--) {
                        QueryStatus queryStatus1 = list.get(i);
                        QueryStatus queryStatus2 = list.get(j);
                        if (queryStatus1.getUserID().equals(queryStatus2.getUserID())) {
                            list.remove(j);
                        }
                    }
                }
                for (QueryStatus queryStatus1 : list) {
                    // getStatus must be non-null for each kept record, since equals is called on
                    // it.
                    if (queryStatus1.getStatus().equals("4")) {
                        requirementIDs.add(queryStatus1.getRequirmentID());
                    }
                }
            } else {
                Log.i(TAG, "getExceptionQueryStatus() queryStatuses is empty.");
            }
        }

        return requirementIDs;
    }

    /**
     *删除不符合条件的数据
     */
    private void filterOtherPopleQueryStatusList(List<OtherPopleQueryStatus> otherPopleDatalist) {
        // Removes entries in place, so the caller's list is changed.
        if (otherPopleDatalist == null || otherPopleDatalist.isEmpty()) {
            Log.i(TAG, "filterOtherPopleQueryStatusList() otherPopleDatalist is empty.");
        } else {
            OtherPopleQueryStatus otherPopleQueryStatus = otherPopleDatalist.get(0);
            if (otherPopleQueryStatus != null && !TextUtils.isEmpty(otherPopleQueryStatus.getUserID())) {
                int len = otherPopleDatalist.size();
                for (int i = 0; i < len; i++) {
                    OtherPopleQueryStatus otherPopleQueryStatus1 = otherPopleDatalist.get(i);
                    String validateStr = otherPopleQueryStatus1.getDuedate();
                    String userId = otherPopleQueryStatus1.getUserID();
                    String name = otherPopleQueryStatus1.getVerifyName();
                    // An entry is dropped when its duedate is empty or parses below 1, or when its
                    // userID and name match the account; duedate must be numeric text for
                    // parseInt.
                    if (TextUtils.isEmpty(validateStr) || Integer.parseInt(validateStr) < 1 || userId.equals(account.userID) && name.equals(account.applicantName)) {
                        // After removing, len and i are both decremented, so the element that
                        // moved into slot i is checked next. For example, removing index 1 of 4
                        // rechecks the new index 1 with len 3.
                        otherPopleDatalist.remove(i);
                        len = len - 1;
                        i = i - 1;
                    }
                }
            } else {
                Log.i(TAG, "filterOtherPopleQueryStatusList() otherPopleDatalist is empty.");
            }
        }
    }

    private void requestDate() {
        if (account==null){
            account.applicantName = "张三";
            account.paperworkNumber = "11010119900101";
        }
        requsetTwo();
    }





    /**
     * Only the requirement ID decides which PDF is fetched.
     */
    private void toSeeData(HouseListItem data) {
        toSeeParticulars(data.getPaperworkNumber(), data.getRequirmentID());
    }

    private void toSeeParticulars(String idCard, String requirID) {

        // Requests the PDF for the requirement ID and uses the first returned entry; a non-empty
        // base64 string is passed as extra "kaiju4" to Kaiju5Activity, and a null entry or empty
        // string shows a toast.
        realEstateHttp.getPDFBase(requirID, new RequestListener<List<GetPdfInfo>>() {
            @Override
            public void onSuccess(List<GetPdfInfo> getPdfInfos) {
                GetPdfInfo getLicenseInfo = getPdfInfos.get(0);
                if (getLicenseInfo != null) {
                    Intent intent = new Intent(mContext, Kaiju5Activity.class);
                    if (!TextUtils.isEmpty(getLicenseInfo.getBase64())) {
                        intent.putExtra("kaiju4", getLicenseInfo.getBase64());
                        startActivity(intent);
                    } else {
                        MyToastUtils.showShort(mContext, "暂无数据");
                    }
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

    /**
     * Two chained requests: the type "3" license list for the ID card, then the first cell's
     * LICENSE_NO is used to fetch the PDF, which is shown the same way as above.
     */
    private void toSeeParticulars(String idCard) {
        realEstateHttp.getLicenseContentList("3", idCard, new RequestListener<List<GetzhengZaoContentListInfo>>() {
            @Override
            public void onSuccess(List<GetzhengZaoContentListInfo> getzhengZaoContentListInfos) {
                GetzhengZaoContentListInfo getzhengZaoContentListInfo = getzhengZaoContentListInfos.get(0);
                if (getzhengZaoContentListInfo != null) {
                    String license_no = getzhengZaoContentListInfo.getCell().get(0).getLICENSE_NO();
                    realEstateHttp.getPdfUrl("3", license_no, new RequestListener<List<GetPdfInfo>>() {
                        @Override
                        public void onSuccess(List<GetPdfInfo> getLicenseInfos) {
                            GetPdfInfo getLicenseInfo = getLicenseInfos.get(0);
                            if (getLicenseInfo != null) {
                                Intent intent = new Intent(mContext, Kaiju5Activity.class);
                                if (!TextUtils.isEmpty(getLicenseInfo.getBase64())) {
                                    intent.putExtra("kaiju4", getLicenseInfo.getBase64());
                                    startActivity(intent);
                                } else {
                                    MyToastUtils.showShort(mContext, "暂无数据");
                                }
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


}
