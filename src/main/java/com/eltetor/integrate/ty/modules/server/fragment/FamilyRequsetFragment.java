/*
 * Shows the current user and related people as selectable rows and lets the user submit a personal
 * or family application. Loading runs in two stages. requsetTwo fetches the user's own application
 * statuses and keeps the first entry's status and day count. requsetEight then fetches the other
 * people, drops those without a relationship, puts the current user first and fills the adapter.
 * Selected positions reported by the adapter are copied into electDatas and handed to
 * RequsetDocumentsActivity on submit, and a successful return resets the adapter and asks the host
 * to switch tabs.
 */
package com.eltetor.integrate.ty.modules.server.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.eltetor.integrate.modules.account.AccountApi;
import com.eltetor.integrate.modules.account.entity.Account;
import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.HouseListItem;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.OtherPopleQueryStatus;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.QueryStatus;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.RelastateInformation;
import com.eltetor.integrate.ty.common.intf.biz.RealEstateHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseFragment;
import com.eltetor.integrate.ty.common.utils.MyToastUtils;
import com.eltetor.integrate.modules.account.utils.SPUtils;
import com.eltetor.integrate.ty.modules.auth.wxhs.WxhsActivity;
import com.eltetor.integrate.ty.modules.server.RequsetDocumentsActivity;
import com.eltetor.integrate.ty.modules.server.adapter.FamilyRequsetAdapter;
import com.eltetor.integrate.ty.modules.server.observer.IEstateApplyObserver;
import com.eltetor.integrate.ty.modules.server.observer.IFregmentObserver;
import com.eltetor.integrate.ty.modules.server.observer.RealestateFragmentObserverManager;

import java.util.ArrayList;
import java.util.List;

public class FamilyRequsetFragment extends BaseFragment {
    /**
     * Intent extra key under which the selected rows, or null, are passed to
     * RequsetDocumentsActivity.
     */
    public String FAMILY_TO_DECOENT="family";
    private ListView mMain_lv;
    private RelastateInformation relastateInformation;
    private RelastateInformation information;
    private FamilyRequsetAdapter  kaiju4Adapter;
    private RealEstateHttp  realEstateHttp;
    private RelativeLayout progressbar;
    private Button submitApplicationBtn;
    private Account account;
    /**
     * Copies of the rows picked in the adapter, rebuilt from itemsData each time the adapter
     * reports positions, and sent with a family submit.
     */
    private ArrayList<HouseListItem> electDatas;
    /**
     * Creates the fragment with an empty argument Bundle.
     */
    public static FamilyRequsetFragment newInstance() {
        FamilyRequsetFragment fragment = new FamilyRequsetFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Status string of the first entry in the user's own application list, or null when that list
     * is empty or null; it chooses what the submit button does.
     */
    private String stutas;
    /**
     * Day count from that same first entry, parsed as an integer only when the status is "3".
     */
    private String dulday;
    private static final int REQUEST_CODE_REALNAME_AUTH = 2000;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realEstateHttp = new RealEstateHttp(mContext);
        // The cached account may be null; requestDate fills it in before loading starts.
        account = AccountApi.getAccountCache(mContext);
        spUtils = SPUtils.getInstance(mContext);
    }

    @Override
    protected View buildMainView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_familyrequset_house,null);
    }
    @Override
    protected void initWidget() {
        mMain_lv = (ListView) findViewById(R.id.main_lv);
        progressbar = (RelativeLayout) findViewById(R.id.layout_pgb);
        submitApplicationBtn = (Button) findViewById(R.id.btn_submit_application);
        submitApplicationBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Dispatch by status: "0" or no status submits, "1", "2" and "4" only show a
                // toast, and "3" submits only when the day count is empty or below 1. For example,
                // status "3" with dulday "5" shows the 30-day notice, while dulday "0" submits.
                if(!TextUtils.isEmpty(stutas)){
                    switch (stutas){
                        case "0":
                            requset();
                            break;
                        case "1":
                            MyToastUtils.showShort(mContext,getString(R.string.notrequesetagain));
                            break;
                        case "2":
                            MyToastUtils.showShort(mContext,getString(R.string.notrequesetagain));
                            break;

                        case "3":
                            if(!TextUtils.isEmpty(dulday)){
                                int anInt = Integer.parseInt(dulday);
                                if(anInt>=1){
                                    MyToastUtils.showShort(mContext,"您的申请已办结，30天内将不能提交申请");
                                }else{
                                    requset();
                                }
                            }else{
                                requset();
                            }
                            break;

                        case "4":
                            MyToastUtils.showShort(mContext,getString(R.string.notrequesetagain));
                            break;
                    }
                }else{
                    requset();
                }


            }
        });
        submitApplicationBtn.setText("提交个人申请");
        // requestDate starts loading before initLisener creates the adapter; the response handlers
        // write into that adapter and into the button label set here.
        requestDate();
        initLisener();
        // Registered here and removed in onDestroy, so a data change reloads the lists for as long
        // as the fragment lives.
        RealestateFragmentObserverManager.getInstance().addObserver(observerfra);

    }

    /**
     * With more than one selected row the copied rows go out as a family application; with one or
     * none the extra is put as null. Request code 110 is the one onActivityResult reacts to.
     */
    private void requset() {
        List<String> selectedPositons = kaiju4Adapter.getSelectedPositons();
        if(selectedPositons.size()>1){
            Intent intent = new Intent(mContext,RequsetDocumentsActivity.class);
            intent.putParcelableArrayListExtra(FAMILY_TO_DECOENT,electDatas);
            startActivityForResult(intent,110);
        }else{
            Intent intent = new Intent(mContext,RequsetDocumentsActivity.class);
            intent.putParcelableArrayListExtra(FAMILY_TO_DECOENT,null);
            startActivityForResult(intent,110);
        }
    }

    protected void initLisener() {
        kaiju4Adapter = new FamilyRequsetAdapter(mContext, new FamilyRequsetAdapter.ICallback() {
            // The label follows the count: with 3 rows selected the button shows the family text
            // with "(3)", and with 1 or 0 it returns to the personal text.
            @Override public void onSelectedPositionsChanged(int selectedCount) {
                if (selectedCount > 1) {
                    submitApplicationBtn.setText("提交家庭申请(" + selectedCount + ")");
                } else {
                    submitApplicationBtn.setText("提交个人申请");
                }
            }
        });
        mMain_lv.setAdapter(kaiju4Adapter);
       kaiju4Adapter.setOnItemDeleteClickListener(new ItemDeleListener());
    }
    private class ItemDeleListener implements FamilyRequsetAdapter.onItemDeleteListener {

         @Override
         public void onDeleteClick(Intent intent) {

         }

        @Override
        public void onGetpositionListener(List<String> list) {
            // Positions arrive as strings that index itemsData, so itemsData must be the same list
            // the adapter shows. For input ["0","2"], the first and third rows are copied in that
            // order.
            electDatas = new ArrayList<>();
            // One obtained Parcel is the source for every new item and is recycled after the loop.
            Parcel parcel = Parcel.obtain();
            for (int i = 0; i < list.size(); i++) {
                // Each item starts from the creator on the shared parcel and then gets the listed
                // fields copied from the chosen row.
                HouseListItem item = HouseListItem.CREATOR.createFromParcel(parcel);
                String s = list.get(i);
                int position = Integer.parseInt(s);
                HouseListItem houseListItem = itemsData.get(position);
                item.setVerifyName(houseListItem.getVerifyName());
                item.setSuccessTime(houseListItem.getSuccessTime());
                item.setStatus(houseListItem.getStatus());
                item.setDuedate(houseListItem.getDuedate());
                item.setCanrequirment(houseListItem.isCanrequirment());
                item.setPaperworkNumber(houseListItem.getPaperworkNumber());
                item.setRelationShip(houseListItem.getRelationShip());
                item.setRequirmentID(houseListItem.getRequirmentID());
                electDatas.add(item);
            }
            parcel.recycle();
        }

        @Override public void onSubmitInformation(boolean isTrue) {

        }
    }

    private void requsetEight(final List<QueryStatus> queryStatuses){
        // Fetches the other people with argument "1"; queryStatuses is the user's own status list
        // passed through from requsetTwo.
        realEstateHttp.getOtherPopleHouseRequestList("1", new RequestListener<List<OtherPopleQueryStatus>>() {
            @Override
            public void onSuccess(List<OtherPopleQueryStatus> mlist) {

                // Filtering handles null itself, so it runs before a null list is replaced with an
                // empty one.
                filterOtherPopleQueryStatusList(mlist);
                if(mlist == null){
                    mlist = new ArrayList<>();
                }
                // the current user always comes first
                OtherPopleQueryStatus currentUser = initCurrentUser();
                mlist.add(0,currentUser);
                // Deduplicates the own status list in place; the rows built below take no value
                // from it.
                filerQueryStatusList(queryStatuses);

                itemsData = new ArrayList<>();
                for (int i = 0; i < mlist.size(); i++) {
                    OtherPopleQueryStatus data =mlist.get(i);
                    // Rows without a user ID are skipped. Every row starts with due date "--" and
                    // status "0", whatever the source entry held.
                    if(!TextUtils.isEmpty(data.getUserID())){
                        HouseListItem item = new HouseListItem();
                        item.setVerifyName(data.getVerifyName());
                        item.setPaperworkNumber(data.getPaperworkNumber());
                        item.setRelationShip(data.getRelationShip());
                        item.setDuedate("--");
                        item.setStatus("0");
                        itemsData.add(item);
                    }
                }

                // itemsData is replaced, not appended to, so positions the adapter reports later
                // index this new list.
                kaiju4Adapter.setDatas(itemsData);
                kaiju4Adapter.notifyDataSetChanged();
                progressbar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(OkHttpException e) {

                itemsData = new ArrayList<>();
                HouseListItem item = new HouseListItem();
                item.setVerifyName(account.applicantName);
                item.setPaperworkNumber(account.paperworkNumber);
                item.setDuedate("永久");
                // This fallback shows only the current user with the first queried status, and
                // itemsData holds that row so a selection of it finds the same person.
                item.setStatus(queryStatuses == null || queryStatuses.isEmpty() ? "0" : queryStatuses.get(0).getStatus());
                itemsData.add(item);
                kaiju4Adapter.setDatas(itemsData);
                kaiju4Adapter.notifyDataSetChanged();
            }
        });
    }

    private List<QueryStatus> list;
    private ArrayList<HouseListItem> itemsData;
    /**
     * Removes later entries that share a userId with an earlier one, keeping the first. It does
     * nothing when the list is empty or its first entry has no userId.
     */
    private void filerQueryStatusList(List<QueryStatus> queryStatuses) {
        //过滤重复的userId,保留第一条
        if(queryStatuses == null || queryStatuses.isEmpty()){
            Log.i("TbsReaderView","filerQueryStatusList() " +
                    "queryStatuses is empty.");
            return ;
        }

        QueryStatus queryStatus = queryStatuses.get(0);
        if(queryStatus == null || TextUtils.isEmpty(queryStatus.getUserID())){
            Log.i("TbsReaderView","filerQueryStatusList() " +
                    "queryStatuses is empty.");
            return ;
        }

        for (int i = 0; i < queryStatuses.size() - 1; i++) {
            // Walking j downward means a removal only shifts entries already checked. For user IDs
            // [a,b,a,b], pass i=0 removes index 2 and pass i=1 removes the last b, leaving [a,b].
            for (int j = queryStatuses.size() - 1; j > i; j--) {
                queryStatus = queryStatuses.get(i);
                QueryStatus queryStatus2 = queryStatuses.get(j);
                if (queryStatus.getUserID().equals(queryStatus2.getUserID())) {
                    queryStatuses.remove(j);
                }
            }
        }
    }

    @NonNull
    private OtherPopleQueryStatus initCurrentUser() {
        OtherPopleQueryStatus currentUser = new OtherPopleQueryStatus();
        currentUser.setUserID(account.userID.toString());
        currentUser.setVerifyName(account.applicantName);
        currentUser.setDuedate("永久");
        currentUser.setPaperworkNumber(account.paperworkNumber);
        return currentUser;
    }

    /**
     * Removes entries whose relationship is empty. The whole pass is skipped when the list is
     * empty or its first entry has no user ID.
     */
    private void filterOtherPopleQueryStatusList(List<OtherPopleQueryStatus> mlist) {
        //过滤掉所有其他人中关系为空的数据
        if(mlist == null || mlist.isEmpty()){
            Log.i("TbsReaderView","filterOtherPopleQueryStatusList() " +
                    "otherPopleDatalist is empty.");
            return ;
        }
        OtherPopleQueryStatus otherPopleDatalist = mlist.get(0);
        if(otherPopleDatalist == null || TextUtils.isEmpty(otherPopleDatalist.getUserID())){
            Log.i("TbsReaderView","filterOtherPopleQueryStatusList() " +
                    "otherPopleDatalist is empty.");
            return ;
        }
        OtherPopleQueryStatus data;
        int length1 = mlist.size();
        for (int i = 0; i < length1; i++) {
            data = mlist.get(i);
            String tRelationShip = data.getRelationShip();
            if (TextUtils.isEmpty(tRelationShip)) {
                // After a removal the index and bound are stepped back so the shifted next entry
                // is checked. For relationships [x, empty, y], index 1 is removed and index 1 is
                // then read again as y.
                mlist.remove(i);
                length1--;
                i--;
            }
        }
    }

    private void requsetTwo() {
        // Fetches the user's own application statuses with argument "3"; the second stage,
        // requsetEight, starts only on success.
        realEstateHttp.getHouseRequestList("3", new RequestListener<List<QueryStatus>>() {
            @Override
            public void onSuccess(List<QueryStatus> mlist) {
                progressbar.setVisibility(View.GONE);
                list = new ArrayList<>();
                // list now refers to the service's list itself, so the in-place dedupe in
                // requsetEight also changes it.
                list = mlist;
                // Status and dulday gate the submit button and are taken from the first entry
                // only; an empty or null list means no application yet.
                stutas = list == null || list.isEmpty() ? null : list.get(0).getStatus();
                dulday = list == null || list.isEmpty() ? null : list.get(0).getDualDay();
                requsetEight(mlist);

            }
            @Override
            public void onFailure(OkHttpException e) {
                progressbar.setVisibility(View.GONE);
                // On failure the submit button is hidden and requsetEight is not called, so the
                // row list keeps its previous contents.
                submitApplicationBtn.setVisibility(View.GONE);
                MyToastUtils.showShort(mContext,"数据获取失败");
            }
        });
    }
    /**
     * Reloads both stages when RealestateFragmentObserverManager reports a data change.
     */
    private IFregmentObserver observerfra = new IFregmentObserver() {

        @Override
        public void getDataChange() {
            requsetTwo();
        }
    };

    private void requestDate() {
        // Without a cached account, a local one with a fixed name and paperwork number is used, so
        // later rows and the fallback row have text.
        if(account==null){
            account = new Account();
            account.applicantName="ww";
            account.paperworkNumber="00000000000000";
        }
        requsetTwo();
    }
    /**
     * When an estate application changes, calls backAdapterData on the adapter and then reloads
     * both stages.
     */
    IEstateApplyObserver observer = new IEstateApplyObserver() {
        @Override
        public void onEstateApplicationChanged() {
            kaiju4Adapter.backAdapterData();
            requsetTwo();
        }
    };
    private String isEstatelApplyStatus = null;
    /**
     * Opens WxhsActivity in real-name-only mode under request code 2000.
     */
    private void gotoOtheractivity( ) {
        Intent intent = new Intent(mContext, WxhsActivity.class);
        intent.putExtra("intent_param_only_realname_auth",true);
        startActivityForResult(intent,REQUEST_CODE_REALNAME_AUTH);
    }
    private ICallback callback;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from RequsetDocumentsActivity (code 110) resets the adapter. If
        // a host set a callback, it also switches to tab 1.
        if(requestCode == 110 && resultCode == Activity.RESULT_OK){
            kaiju4Adapter.backAdapterData();
            kaiju4Adapter.notifyDataSetChanged();
            if(callback != null){
                callback.switchTab(1);
            }
        }
    }
    /**
     * Implemented by the host to move to another tab after a submission.
     */
    public interface ICallback{
        void switchTab(int position);
    }
    public void setCallback(ICallback callback){
        this.callback = callback;
    }
    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, so the manager holds no reference to this fragment
        // afterwards.
        RealestateFragmentObserverManager.getInstance().removeObserver(observerfra);
        super.onDestroy();
    }
}
