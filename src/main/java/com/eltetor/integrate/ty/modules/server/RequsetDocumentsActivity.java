/*
 * Shows a form for requesting a property document. The form is prefilled with the cached account's
 * name, ID number and phone, lists the household members passed in the intent, and offers a
 * spinner of purposes. Tapping submit opens an agreement dialog; accepting it maps the selected
 * purpose label to a code from "1" to "7" and sends the application through realEstateHttp. The
 * request covers the passed-in members, or a single entry built from the account holder when none
 * were passed. On success, RealestateObserverManager is notified, RESULT_OK is returned and the
 * screen closes.
 */
package com.eltetor.integrate.ty.modules.server;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.eltetor.integrate.modules.account.AccountApi;
import com.eltetor.integrate.modules.account.entity.Account;
import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.AddApplyInfo;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.HouseListItem;
import com.eltetor.integrate.ty.common.intf.biz.RealEstateHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.utils.MyDailogUtil;
import com.eltetor.integrate.ty.common.utils.MyToastUtils;
import com.eltetor.integrate.ty.common.view.SelectRowView;
import com.eltetor.integrate.ty.common.view.SubmitButton;
import com.eltetor.integrate.ty.modules.server.adapter.DocumentAdapter;
import com.eltetor.integrate.ty.modules.server.observer.RealestateObserverManager;

import java.util.ArrayList;
import java.util.List;

public class RequsetDocumentsActivity extends BaseActivity implements View.OnClickListener {

    private SelectRowView mMyname,mMyidcard,mMyphone;
    private TextView use_tv;
    private RealEstateHttp realEstateHttp;
    private Spinner mDospinner;
    private SubmitButton request_sb;
    private Account account;
    /**
     * Purpose labels in spinner order; position 0 holds the useseven text, so the spinner starts
     * with that label selected.
     */
    private List<String> uselist = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private DocumentAdapter documentAdapter;
    private ListView otherList;
    /**
     * Intent extra key that initView reads to get the parcelable list of members.
     */
    public String FAMILY_TO_DECOENT = "family";

    /**
     * Members to apply for; stays null when the intent lacks the extra, which sends productDailog
     * to the account-holder fallback.
     */
    private ArrayList<HouseListItem> listDatas = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_requset_documents);

        // Loaded before initView because initView, and later the fallback in productDailog, read
        // applicantName, paperworkNumber, phoneNum and idCardNo from it.
        account = AccountApi.getAccountCache(this);

        initView();
        lisener();

    }

    private void initView() {
        Intent intent = getIntent();
        listDatas = intent.getParcelableArrayListExtra(FAMILY_TO_DECOENT);
        otherList = findViewById(R.id.request_lv);
        otherList.setFocusable(false);
        use_tv = findViewById(R.id.use_tv);
        documentAdapter = new DocumentAdapter(RequsetDocumentsActivity.this);
        otherList.setAdapter(documentAdapter);

        mMyname = findViewById(R.id.myname_sr);
        mMyname.setContentText(account.applicantName);
        mMyidcard = findViewById(R.id.myidcard_sr);
        mMyidcard.setContentText(account.paperworkNumber);
        mMyphone = findViewById(R.id.myphone_sr);
        mMyphone.setContentText(account.phoneNum);
        mDospinner = findViewById(R.id.do_spinner);
        request_sb = findViewById(R.id.requset_sb);
        request_sb.setOnClickListener(this);

        // A missing or empty list leaves the adapter with the data it was created with;
        // notifyDataSetChanged runs in both cases.
        if (listDatas != null && listDatas.size() != 0) {
            documentAdapter.setDatas(listDatas);
        }
        documentAdapter.notifyDataSetChanged();
    }

    /**
     * Fills the purpose spinner and keeps use_tv showing the current label; it must run after
     * initView, which looks up mDospinner and use_tv.
     */
    private void lisener() {
        uselist.add(getResources().getString(R.string.useseven));
        uselist.add(getResources().getString(R.string.useone));
        uselist.add(getResources().getString(R.string.usetwo));
        uselist.add(getResources().getString(R.string.usethree));
        uselist.add(getResources().getString(R.string.usefour));
        uselist.add(getResources().getString(R.string.usefive));
        uselist.add(getResources().getString(R.string.usesix));
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, uselist);
        //设置样式
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //加载适配器
        mDospinner.setAdapter(adapter);
        mDospinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Also fires for the initial selection, so use_tv shows a label as soon as the
                // spinner is laid out.
                use_tv.setText(adapter.getItem(position));
                parent.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                parent.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void initInstance() {
        // The only place realEstateHttp is assigned; submitApplication depends on it.
        realEstateHttp = new RealEstateHttp(this);
    }

    private void submitApplication(List<HouseListItem> data,String purpose) {
        // On success, observers are told the application list changed and the caller gets RESULT_OK
        // before the screen closes; on failure the screen stays open so the user can retry.
        realEstateHttp.addApplyInfoTwo(data,purpose,new RequestListener<List<AddApplyInfo>>() {
            @Override
            public void onSuccess(List<AddApplyInfo> addApplyInfos) {
                RealestateObserverManager.getInstance().onEstateApplicationChanged();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(OkHttpException e) {
                MyToastUtils.showShort(RequsetDocumentsActivity.this, "申请失败");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // request_sb is the only view registered with this listener, so any click here means
        // submit.
        productDailog();
    }
    private void productDailog() {
        // Read when the dialog is built, not when it is accepted; uselist always holds seven
        // entries, so a selected item exists here.
        final String purposedata = mDospinner.getSelectedItem().toString();
        MyDailogUtil.myDailog(this, "结具书", getResources().getString(R.string.jujieshu), "同意", new MyDailogUtil.onDailogOkLisener() {
            @Override
            public void dailogOk(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Stays null if the label matches none of the cases, and that null is then passed
                // to addApplyInfoTwo; a label equal to "提取公积金", for example, yields "2".
                String purpose = null;
                switch (purposedata){
                    case "买卖双方交税":
                        purpose = "1";
                        break;
                    case "提取公积金":
                        purpose = "2";
                        break;
                    case "银行产权调查证明":
                        purpose = "3";
                        break;
                    case "办户口":
                        purpose = "4";
                        break;
                    case "孩子上学":
                        purpose = "5";
                        break;
                    case "出国留学":
                        purpose = "6";
                        break;
                    case "其他":
                        purpose = "7";
                        break;
                }
                // Passed-in members take priority; only an absent or empty list triggers the
                // single-entry fallback.
                if(listDatas!=null&&listDatas.size()!=0){
                    submitApplication(listDatas,purpose);
                }else {
                    ArrayList<HouseListItem> houseListItems = new ArrayList<>();
                    HouseListItem houseListItem = new HouseListItem();
                    // The fallback entry describes the account holder: status "--", not
                    // requirable, and an empty relationship. Its requirmentID comes from idCardNo,
                    // while its paperworkNumber comes from the account's paperworkNumber.
                    houseListItem.setVerifyName(account.applicantName);
                    houseListItem.setStatus("--");
                    houseListItem.setCanrequirment(false);
                    houseListItem.setPaperworkNumber(account.paperworkNumber);
                    houseListItem.setRelationShip("");
                    houseListItem.setRequirmentID(account.idCardNo);
                    houseListItems.add(houseListItem);
                    submitApplication(houseListItems,purpose);
                }
            }
        });

    }

    /**
     * Only delegates to the superclass; no listener or pending request is released here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
