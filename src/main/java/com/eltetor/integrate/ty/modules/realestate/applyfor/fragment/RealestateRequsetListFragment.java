/*
 * Shows a list of people for a real-estate application and lets the user submit either a personal
 * or a family application. initWidget starts the load chain. requsetTwo fetches the user's own
 * application statuses, and requsetEight then fetches related people. These are merged with the
 * current user at position 0 into itemsData, which backs kaiju4Adapter. Selection callbacks from
 * the adapter rebuild electDatas and relabel the submit button. Submitting opens
 * RequsetDocumentsActivity with request code 110, and a successful result resets the adapter and
 * asks the host to switch tabs. A registered observer reloads the list when applications change,
 * and it is removed in onDestroy.
 */
package com.eltetor.integrate.ty.modules.realestate.applyfor.fragment;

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

import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.User;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.HouseListItem;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.OtherPopleQueryStatus;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.QueryStatus;
import com.eltetor.integrate.ty.common.intf.biz.RealEstateHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseFragment;
import com.eltetor.integrate.ty.common.utils.MyToastUtils;
import com.eltetor.integrate.ty.modules.auth.wxhs.WxhsActivity;
import com.eltetor.integrate.ty.modules.server.RequsetDocumentsActivity;
import com.eltetor.integrate.ty.modules.server.adapter.FamilyRequsetAdapter;
import com.eltetor.integrate.ty.modules.server.observer.EstateApplyObserverManager;
import com.eltetor.integrate.ty.modules.server.observer.IEstateApplyObserver;

import java.util.ArrayList;
import java.util.List;

public class RealestateRequsetListFragment extends BaseFragment {
    private RealEstateHttp realEstateHttp;

    /**
     * Created in initLisener, after requestDate has already started loading; the load callbacks
     * call it, so they must run after initWidget returns.
     */
    private FamilyRequsetAdapter kaiju4Adapter;
    private ListView mMain_lv;

    private RelativeLayout progressbar;

    private Button submitApplicationBtn;

    /**
     * Copies of the selected rows, rebuilt on every selection change and passed as the family
     * extra.
     */
    private ArrayList<HouseListItem> electDatas;

    /**
     * Rows currently shown by the adapter; their indices are the positions the adapter reports
     * back in onGetpositionListener.
     */
    private ArrayList<HouseListItem> itemsData;

    private ICallback callback;

    private static final int REQUEST_CODE_REALNAME_AUTH = 2000; //跳转到实名认证的请求吗

    /**
     * Intent extra key under which the selected rows (or null) are sent to
     * RequsetDocumentsActivity.
     */
    public String FAMILY_TO_DECOENT = "family";

    /**
     * Registered in initWidget and removed in onDestroy; on any application change it clears the
     * adapter and reruns the whole status and people load.
     */
    IEstateApplyObserver observer = new IEstateApplyObserver() {
        @Override
        public void onEstateApplicationChanged() {
            kaiju4Adapter.backAdapterData(); //清除适配器的数据并且不可展开！
            requsetTwo();
        }
    };

    /**
     * Arguments are an empty Bundle; nothing is read back from them.
     */
    public static RealestateRequsetListFragment newInstance(){
        RealestateRequsetListFragment fragment = new RealestateRequsetListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realEstateHttp = new RealEstateHttp(mContext);
    }

    @Override
    protected View buildMainView(LayoutInflater inflater) {
       return inflater.inflate(R.layout.fragment_familyrequset_house, null);
    }

    @Override
    protected void initWidget() {
        mMain_lv = (ListView) findViewById(R.id.main_lv);
        progressbar = (RelativeLayout) findViewById(R.id.layout_pgb);
        submitApplicationBtn = (Button) findViewById(R.id.btn_submit_application);
        submitApplicationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentUser.getEstatelApplyStatus() is refreshed from the server in
                // requsetEight, so the check sees the last loaded status. A null or empty status
                // is treated like "0" and submits directly.
                if (!TextUtils.isEmpty(currentUser.getEstatelApplyStatus())) {
                    switch (currentUser.getEstatelApplyStatus()) {
                        case "0": //未申请
                            requset();
                            break;
                        case "1": //受理中
                            MyToastUtils.showShort(mContext, "您的申请真在受理中，请不要重复提交申请");
                            break;
                        case "2": //受理中
                            MyToastUtils.showShort(mContext, "您的申请真在受理中，请不要重复提交申请");
                            break;
                        case "3": //已办结后才可以重新申请
                            // Example: status "3" with days "5" shows the 30-day toast, while "0"
                            // or a negative value submits. A non-numeric value makes
                            // Integer.parseInt throw NumberFormatException.
                            String estatelApplyDays = currentUser.getEstatelApplyDays();
                            if (!TextUtils.isEmpty(estatelApplyDays)) {
                                int day = Integer.parseInt(estatelApplyDays);
                                if (day >= 1) { //还没超过30天，不能再申请
                                    MyToastUtils.showShort(mContext, "您的申请已办结，30天内将不能提交申请");
                                } else {
                                    requset();
                                }
                            } else { //没有办结天数时直接申请
                                requset();
                            }
                            break;
                        case "4": //受理中
                            MyToastUtils.showShort(mContext, "您的申请真在受理中，请不要重复提交申请");
                            break;
                        // Any other status value does nothing.
                        default:
                            break;
                    }
                } else { //未申请
                    requset();
                }
            }
        });
        submitApplicationBtn.setText("提交个人申请");
        // requestDate only starts asynchronous requests, so the adapter created by initLisener on
        // the next line exists before their callbacks touch it.
        requestDate();
        initLisener();
        EstateApplyObserverManager.getInstance().addObserver(observer); //添加监听
    }

    /**
     * The choice depends on how many rows are selected. Example: the current user plus one
     * relative gives size 2, so the family path sends electDatas. One or zero selected rows sends
     * a null list, which means a personal application.
     */
    private void requset() {
        // 向下传递是否有子类
        List<String> selectedPositons = kaiju4Adapter.getSelectedPositons();
        if (selectedPositons.size() > 1) { //有子类－－－>家庭信息申请
            Intent toDecoenponentIntent = new Intent(mContext, RequsetDocumentsActivity.class);
            toDecoenponentIntent.putParcelableArrayListExtra(FAMILY_TO_DECOENT, electDatas);
            // Request code 110 is the only one onActivityResult reacts to.
            startActivityForResult(toDecoenponentIntent, 110);
        } else { //无子类－－－>个人申请
            Intent toDocumentsActivityIntent = new Intent(mContext, RequsetDocumentsActivity.class);
            toDocumentsActivityIntent.putParcelableArrayListExtra(FAMILY_TO_DECOENT, null);
            startActivityForResult(toDocumentsActivityIntent, 110);
        }
    }


    protected void initLisener() {
        kaiju4Adapter = new FamilyRequsetAdapter(mContext, new FamilyRequsetAdapter.ICallback() {
            @Override
            public void onSelectedPositionsChanged(int size) {
                // Example: three selected rows set the label "提交家庭申请(3)"; one row restores the
                // personal label.
                if (size > 1) { //有子类－－－>家庭信息申请
                    submitApplicationBtn.setText("提交家庭申请(" + size + ")");
                } else { //无子类－－－>个人申请
                    submitApplicationBtn.setText("提交个人申请");
                }
            }
        });
        mMain_lv.setAdapter(kaiju4Adapter);
        kaiju4Adapter.setOnItemDeleteClickListener(new ItemDeleListener());
    }

    private class ItemDeleListener implements FamilyRequsetAdapter.onItemDeleteListener {
        @Override
        public void onSubmitInformation(boolean isSubmit) {

        }

        @Override
        public void onGetpositionListener(List<String> datas) {
            // A fresh list is built each time, so deselected rows drop out instead of
            // accumulating.
            electDatas = new ArrayList<>();
            // The obtained parcel only serves as the source for CREATOR and is recycled once every
            // item is built.
            Parcel parcel = Parcel.obtain();
            for (int i=0; i < datas.size(); i++) {
                HouseListItem item = HouseListItem.CREATOR.createFromParcel(parcel);
                String dataitem = datas.get(i);
                // Each entry is a decimal index into itemsData. Example: ["0","2"] copies the
                // current user's row and the third row.
                int position = Integer.parseInt(dataitem);
                HouseListItem mHouseListItem = itemsData.get(position);
                item.setVerifyName(mHouseListItem.getVerifyName());
                item.setSuccessTime(mHouseListItem.getSuccessTime());
                item.setStatus(mHouseListItem.getStatus());
                item.setDuedate(mHouseListItem.getDuedate());
                item.setCanrequirment(mHouseListItem.isCanrequirment());
                item.setPaperworkNumber(mHouseListItem.getPaperworkNumber());
                item.setRelationShip(mHouseListItem.getRelationShip());
                item.setRequirmentID(mHouseListItem.getRequirmentID());
                electDatas.add(item);
            }
            parcel.recycle();
        }

        @Override
        public void onDeleteClick(Intent intent) {
        }
    }

    /**
     * Runs only after the status request succeeds, receiving its list. Both callbacks replace
     * itemsData and push it into the adapter.
     */
    private void requsetEight(final List<QueryStatus> queryStatuses) {
        realEstateHttp.getOtherPopleHouseRequestList("3", new RequestListener<List<OtherPopleQueryStatus>>() {
            @Override
            public void onSuccess(List<OtherPopleQueryStatus> otherPopleDatalist) {
                /**
                 * 去掉没有关系的记录
                 */
                filterOtherPopleQueryStatusList(otherPopleDatalist);

                if (otherPopleDatalist == null) {
                    otherPopleDatalist = new ArrayList<>();
                }

                OtherPopleQueryStatus currentQueryStatus = initCurrentUser();
                // Index 0 is always the current user, followed by the related people in server
                // order.
                otherPopleDatalist.add(0, currentQueryStatus);

                /**
                 * 去重处理
                 */
                filerQueryStatusList(queryStatuses);

                if(queryStatuses!=null && !queryStatuses.isEmpty()){
                    for (int j = 0; j < queryStatuses.size();j++){
                        QueryStatus dataone = queryStatuses.get(j);
                        //找到当前用户的申请状态
                        if (currentUser.getId().equals(dataone.getUserID()) ){
                            currentUser.setEstatelApplyStatus(dataone.getStatus());
                            currentUser.setEstatelApplyDays(dataone.getDualDay());
                            //更新本地的用户数据
                            userUtils.saveCurrentUser(currentUser);
                            break;
                        }
                    }
                }

                itemsData = new ArrayList<>();
                for (int i = 0; i < otherPopleDatalist.size(); i++) {
                    OtherPopleQueryStatus datatwo = otherPopleDatalist.get(i);
                    //只显示有用户ID的记录
                    if (!TextUtils.isEmpty(datatwo.getUserID())) {
                        HouseListItem bean = new HouseListItem();
                        bean.setVerifyName(datatwo.getVerifyName());
                        bean.setPaperworkNumber(datatwo.getPaperworkNumber());
                        bean.setRelationShip(datatwo.getRelationShip());
                        // Every row starts with due date "--" and status "0", whatever the server
                        // returned for that person.
                        bean.setDuedate("--");
                        bean.setStatus("0");
                        itemsData.add(bean);
                    }
                }
                kaiju4Adapter.setDatas(itemsData);
                kaiju4Adapter.notifyDataSetChanged();
                progressbar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(OkHttpException e) {
                // Replaces the itemsData field, so positions from onGetpositionListener match the
                // single row shown here.
                itemsData = new ArrayList<>();
                HouseListItem bean = new HouseListItem();
                bean.setVerifyName(currentUser.getUserName());
                bean.setPaperworkNumber(currentUser.getIdCard());
                bean.setDuedate("永久");
                if (queryStatuses != null && !queryStatuses.isEmpty()) {
                    // Falls back to the first status entry returned by the earlier request, or "0"
                    // when there was none.
                    bean.setStatus(queryStatuses.get(0).getStatus());
                } else {
                    bean.setStatus("0");
                }
                itemsData.add(bean);
                kaiju4Adapter.setDatas(itemsData);
                kaiju4Adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Keeps the first occurrence of each user id and removes later ones. Example: ids [A, B, A]:
     * with i=0, j=2 matches, leaving [A, B]. The inner loop runs from the end downward, so a
     * removal never shifts an index still to be checked. Deduplication runs only when the first
     * entry has a non-empty user id.
     */
    private void filerQueryStatusList(List<QueryStatus> queryStatuses) {

        if (queryStatuses == null || queryStatuses.isEmpty()) {
            Log.i("TbsReaderView", "filerQueryStatusList() queryStatuses is empty.");
            return;
        }

        QueryStatus queryStatus = queryStatuses.get(0);
        if(queryStatus!=null && !TextUtils.isEmpty(queryStatus.getUserID())) {
            for(int i=0;i<queryStatuses.size()-1;i++){
                for(int j=(queryStatuses.size()-1);j>i;j--) {
                    QueryStatus qs1 = queryStatuses.get(i);
                    QueryStatus qs2 = queryStatuses.get(j);
                    if(qs1.getUserID().equals(qs2.getUserID())) {
                        queryStatuses.remove(j);
                    }
                }
            }
        } else {
            Log.i("TbsReaderView", "filerQueryStatusList() queryStatuses is empty.");
            return;
        }
    }




    @NonNull
    private OtherPopleQueryStatus initCurrentUser() {
        OtherPopleQueryStatus currentQueryStatus = new OtherPopleQueryStatus();
        currentQueryStatus.setUserID(currentUser.getId());
        currentQueryStatus.setVerifyName(currentUser.getUserName());
        currentQueryStatus.setDuedate("永久");
        currentQueryStatus.setPaperworkNumber(currentUser.getIdCard());
        return currentQueryStatus;
    }

    /**
     *  过滤信息
     *  没有关系的记录将被删除
     *
     * @param otherPopleDatalist
     *
     */
    private void filterOtherPopleQueryStatusList(List<OtherPopleQueryStatus> otherPopleDatalist) {
        if (otherPopleDatalist == null || otherPopleDatalist.isEmpty()) {
            Log.i("TbsReaderView", "filterOtherPopleQueryStatusList() otherPopleDatalist is empty.");
            return;
        }
        OtherPopleQueryStatus otherPopleQueryStatus = otherPopleDatalist.get(0);
        if(otherPopleQueryStatus!=null && !TextUtils.isEmpty(otherPopleQueryStatus.getUserID())) {
            int len = otherPopleDatalist.size();
            for (int i = 0; i < len; i++) {
                OtherPopleQueryStatus d = otherPopleDatalist.get(i);
                String relationShip = d.getRelationShip();
                if (TextUtils.isEmpty(relationShip)) {
                    // After a removal, i and len both drop by one so the element that slid into
                    // slot i is examined next. Example: [r1, "", r2] removes index 1, and r2 is
                    // then read at index 1.
                    otherPopleDatalist.remove(i);
                    len--;
                    i--;
                }
            }
        } else {
            Log.i("TbsReaderView", "filterOtherPopleQueryStatusList() otherPopleDatalist is empty.");
            return;
        }
    }


    private void requsetTwo() {
        // The progress layout is hidden on both outcomes. On success it is hidden again in
        // requsetEight.
        realEstateHttp.getHouseRequestList("3", new RequestListener<List<QueryStatus>>() {
            @Override
            public void onSuccess(List<QueryStatus> queryStatuses) {
                progressbar.setVisibility(View.GONE);
                requsetEight(queryStatuses);
            }

            @Override
            public void onFailure(OkHttpException e) {
                progressbar.setVisibility(View.GONE);
                MyToastUtils.showShort(mContext, "数据获取失败");
            }
        });
    }

    /**
     * When no user is set, a new User with a fixed name and id card is assigned before loading, so
     * the requests and row building have an object to read.
     */
    private void requestDate() {
        if (currentUser==null) {
            currentUser = new User();
            currentUser.setUserName("测试用户");
            currentUser.setIdCard("11010119900101");
        }
        requsetTwo();
    }


    /**
     * Starts the activity with request code REQUEST_CODE_REALNAME_AUTH. onActivityResult below
     * acts only on code 110, so a result for 2000 only reaches super.
     */
    private void gotoOtheractivity() {
        Intent intent = new Intent(mContext, WxhsActivity.class);
        intent.putExtra("intent_param_only_realname_auth", true);
        startActivityForResult(intent, REQUEST_CODE_REALNAME_AUTH);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from RequsetDocumentsActivity resets the adapter. Tab 1 is
        // requested only if the host registered a callback through setCallback.
        if (requestCode == 110 && resultCode == Activity.RESULT_OK) {
            // adapter重新刷新一次状态
            kaiju4Adapter.backAdapterData(); //清除适配器的数据并且不可展开！
            kaiju4Adapter.notifyDataSetChanged();
            if (callback!=null) { //切到申请状态界面
                callback.switchTab(1);
            }
        }
    }


    public void setCallback(ICallback callback) {
        this.callback = callback;
    }

    /**
     * Fragment回调接口
     */
    public interface ICallback {
        void switchTab(int position);
    }


    /**
     * Unregistering here keeps the singleton manager from holding this fragment and reloading it
     * after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EstateApplyObserverManager.getInstance().removeObserver(observer);
    }
}
