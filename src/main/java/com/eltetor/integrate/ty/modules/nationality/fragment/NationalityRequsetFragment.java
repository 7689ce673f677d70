/*
 * Lets the cached account holder start a nationality application. It shows a one-row list built
 * from the account and queries the server for the latest application status and a day count. When
 * the submit button is pressed, it either shows a toast that blocks the request or opens a
 * documents screen. initWidget wires the button, then creates the adapter in initLisener, fills it
 * in getDatas and fires the two queries in requsetTwo. A registered observer reruns those queries
 * when notified and is removed again in onDestroy. A successful result from the documents screen
 * refreshes the adapter and asks the host callback to switch to tab 1.
 */
package com.eltetor.integrate.ty.modules.nationality.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.support.annotation.NonNull;
import android.text.TextUtils;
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
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.Nationalityinfo;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.OtherPopleQueryStatus;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.QueryStatus;
import com.eltetor.integrate.ty.common.intf.biz.RealEstateHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseFragment;
import com.eltetor.integrate.ty.common.utils.MyToastUtils;
import com.eltetor.integrate.ty.modules.nationality.NationalityDocumentsActivity;
import com.eltetor.integrate.ty.modules.server.RequsetDocumentsActivity;
import com.eltetor.integrate.ty.modules.server.adapter.FamilyRequsetAdapter;
import com.eltetor.integrate.ty.modules.server.observer.IFregmentObserver;
import com.eltetor.integrate.ty.modules.server.observer.NationalityFragmentObserverManager;

import java.util.ArrayList;
import java.util.List;

public class NationalityRequsetFragment extends BaseFragment {
    private ListView mMain_lv;
    private Account account;
    private RelativeLayout progressbar;
    private Button submitApplicationBtn;
    private RealEstateHttp realEstateHttp;
    private FamilyRequsetAdapter kaiju4Adapter;
    private static final int REQUEST_CODE_REALNAME_AUTH = 2000;
    private ArrayList<HouseListItem> electDatas;
    private ArrayList<HouseListItem> itemsData;
    /**
     * Holds the latest application status as text, written by requsetTwo. It stays null until that
     * response arrives, and while it is null or empty the button submits straight away.
     */
    private String stutas;
    private List<QueryStatus> list;
    public String FAMILY_TO_DECOENT = "family";
    /**
     * Starts at "0", so a completed application (status "3") can still be resubmitted until the
     * second query supplies a real value.
     */
    private String dulday = "0";

    /**
     * Attaches an empty arguments bundle.
     */
    public static NationalityRequsetFragment newInstance() {
        NationalityRequsetFragment fragmnet = new NationalityRequsetFragment();
        Bundle args = new Bundle();
        fragmnet.setArguments(args);
        return fragmnet;
    }

    @Override
    protected View buildMainView(LayoutInflater inflater) {
        realEstateHttp = new RealEstateHttp(mContext);

        // The account comes from AccountApi's cache, and its name and paperwork number fill the
        // list row in getDatas.
        account = AccountApi.getAccountCache(mContext);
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
                // Decision on button press: status "0", or no status yet, submits. Statuses "1",
                // "2" and "4" show the notrequesetagain toast. Status "3" depends on dulday. Any
                // other value does nothing.
                if (!TextUtils.isEmpty(stutas)) {
                    switch (stutas) {
                        case "0":
                            requset();
                            break;
                        case "1":
                            MyToastUtils.showShort(mContext, getString(R.string.notrequesetagain));

                            break;
                        case "2":

                            MyToastUtils.showShort(mContext, getString(R.string.notrequesetagain));


                            break;
                        case "3":
                            // dulday is parsed as an integer. For example, "12" shows the toast
                            // saying the completed application blocks new submissions for 30 days,
                            // while "0" submits. Text that is not a number throws
                            // NumberFormatException.
                            if (!TextUtils.isEmpty(dulday)) {
                                int i = Integer.parseInt(dulday);
                                if (i>=1){
                                    MyToastUtils.showShort(mContext, "您的申请已办结，30天内将不能提交申请");

                                }else {
                                    requset();

                                }
                            } else {
                                requset();
                            }
                            break;
                        case "4":
                            MyToastUtils.showShort(mContext, getString(R.string.notrequesetagain));


                            break;
                    }
                } else {
                    requset();
                }
            }
        });
        submitApplicationBtn.setText("提交个人申请");

        // initLisener must run before getDatas, because getDatas calls setDatas on the
        // kaiju4Adapter that initLisener creates.
        initLisener();
        getDatas();
        requsetTwo();
        NationalityFragmentObserverManager.getInstance().addObserver(observerfragment);

    }

    private void requsetTwo() {
        // Only the first returned record's status is kept. If this query fails, the submit button
        // is hidden altogether.
        realEstateHttp.getRequestList("2", new RequestListener<List<Nationalityinfo>>() {

            @Override
            public void onSuccess(List<Nationalityinfo> queryStatuses) {
                if (queryStatuses != null && queryStatuses.size() != 0) {
                    if (!TextUtils.isEmpty("" + queryStatuses.get(0).getStatus())) {
                        stutas = "" + queryStatuses.get(0).getStatus();
                    }

                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                submitApplicationBtn.setVisibility(View.GONE);

            }
        });
        // The first record's DualDay value becomes dulday. A null or empty list keeps the previous
        // value, and a failure is ignored.
        realEstateHttp.getHouseRequestList("3", new RequestListener<List<QueryStatus>>() {

            @Override
            public void onSuccess(List<QueryStatus> queryStatuses) {
                list = new ArrayList<>();
                list = queryStatuses;
                if (list != null && !list.isEmpty()) {
                    dulday = list.get(0).getDualDay();
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
            }
        });
    }

    private void requset() {
        // More than one selected position starts the family flow, which passes electDatas to
        // RequsetDocumentsActivity. Otherwise the personal flow opens NationalityDocumentsActivity
        // with a null list. Both flows use request code 110, which onActivityResult checks.
        List<String> selectedPositons = kaiju4Adapter.getSelectedPositons();

        if (selectedPositons.size() > 1) {
            Intent intent = new Intent(mContext, RequsetDocumentsActivity.class);
            intent.putParcelableArrayListExtra(FAMILY_TO_DECOENT, electDatas);

            startActivityForResult(intent, 110);
        } else {
            Intent intent = new Intent(mContext, NationalityDocumentsActivity.class);
            intent.putParcelableArrayListExtra(FAMILY_TO_DECOENT, null);

            startActivityForResult(intent, 110);
        }
    }

    /**
     * addlisener
     */
    protected void initLisener() {
        kaiju4Adapter = new FamilyRequsetAdapter(mContext, new FamilyRequsetAdapter.ICallback() {
            @Override
            public void onSelectedPositionsChanged(int selectedCount) {
                // The button label follows the selection count. For example, 3 selected rows give
                // "提交家庭申请(3)", and 0 or 1 gives the personal label.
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


    /**
     * 获取数据
     */
    private void getDatas() {
        // Builds the single row for the account holder, with status "0", an empty relationship and
        // "--" as the due date. It then hides the progress layout.
        HouseListItem data = new HouseListItem();
        itemsData = new ArrayList<>();
        data.setVerifyName(account.applicantName);
        data.setPaperworkNumber(account.paperworkNumber);
        data.setRelationShip("");
        data.setDuedate("--");
        data.setStatus("0");
        itemsData.add(data);
        kaiju4Adapter.setDatas(itemsData);
        kaiju4Adapter.notifyDataSetChanged();
        progressbar.setVisibility(View.GONE);
    }

    /**
     * Builds an OtherPopleQueryStatus from the cached account, with a fixed due date of "永久".
     */
    @NonNull
    private OtherPopleQueryStatus initCurrentUser() {
        OtherPopleQueryStatus data = new OtherPopleQueryStatus();
        data.setUserID(account.userID.toString());
        data.setVerifyName(account.applicantName);
        data.setDuedate("永久");
        data.setPaperworkNumber(account.paperworkNumber);
        return data;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request code 110 with RESULT_OK. It calls backAdapterData on the adapter
        // and redraws the list, then switches to tab 1 if a callback is set.
        if (requestCode == 110 && resultCode == Activity.RESULT_OK) {
            kaiju4Adapter.backAdapterData();
            kaiju4Adapter.notifyDataSetChanged();
            if (callback!=null){
                callback.switchTab(1);
            }

        }
    }


    /**
     * Set by the host through setCallback, and used only after a successful documents result.
     */
    private ICallback callback;

    public void setCallback(ICallback callback) {
        this.callback = callback;
    }

    public interface ICallback {
        void switchTab(int position);
    }

    /**
     * 切换fragemnt的观察者
     * 通过 fregment的观察者实现加载fregment的数据
     */
    private IFregmentObserver observerfragment = new IFregmentObserver() {

        // Rerunning requsetTwo refreshes stutas and dulday, so the next button press uses current
        // server data.
        @Override
        public void getDataChange() {
           requsetTwo();
        }
    };

    @Override
    public void onDestroy() {
        // The observer is removed before the base class tears down, so later notifications can't
        // reach this destroyed fragment.
        NationalityFragmentObserverManager.getInstance().removeObserver(observerfragment);
        super.onDestroy();
    }

    /**
     * Of the adapter's callbacks, only onGetpositionListener does any work. It turns the selected
     * positions into the list sent with a family request.
     */
    private class ItemDeleListener implements FamilyRequsetAdapter.onItemDeleteListener {
        @Override
        public void onDeleteClick(Intent intent) {

        }

        @Override
        public void onSubmitInformation(boolean msg) {

        }

        @Override
        public void onGetpositionListener(List<String> data) {
            // Each call starts a new list, so rows from an earlier selection are dropped.
            electDatas = new ArrayList<>();

            // One parcel is obtained for the whole loop. Each item is created through
            // HouseListItem.CREATOR from it, then filled field by field from the itemsData row at
            // the selected index.
            Parcel obtain = Parcel.obtain();
            for (int i = 0; i < data.size(); i++) {
                HouseListItem datas = HouseListItem.CREATOR.createFromParcel(obtain);

                String position = data.get(i);
                // Positions arrive as strings and are parsed as indexes into itemsData. For
                // example, ["0"] copies the account holder's row.
                int index = Integer.parseInt(position);
                HouseListItem houseListItem = itemsData.get(index);
                datas.setVerifyName(houseListItem.getVerifyName());
                datas.setSuccessTime(houseListItem.getSuccessTime());
                datas.setStatus(houseListItem.getStatus());
                datas.setDuedate(houseListItem.getDuedate());
                datas.setCanrequirment(houseListItem.isCanrequirment());
                datas.setPaperworkNumber(houseListItem.getPaperworkNumber());
                datas.setRelationShip(houseListItem.getRelationShip());
                datas.setRequirmentID(houseListItem.getRequirmentID());
                electDatas.add(datas);
            }
            // The parcel is recycled once, after every selected item has been built.
            obtain.recycle();
        }
    }
}
