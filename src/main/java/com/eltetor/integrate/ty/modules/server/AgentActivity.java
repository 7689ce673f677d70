/*
 * Sends a request to bind the person passed in the intent as an agent, after checking whether that
 * person is already bound. onCreate fills the name and ID rows from that person, and a tap on
 * submit starts an asynchronous chain. isBinded asks RealEstateHttp for the current list and sets
 * isBind on a match, and both of its callbacks then call submit. submit either reports the person
 * as already bound or sends the binding request through MineHttp, opening ApplyforActivity when it
 * succeeds.
 */
package com.eltetor.integrate.ty.modules.server;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.User;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.AgentRqusetData;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.OtherPopleQueryStatus;
import com.eltetor.integrate.ty.common.intf.biz.MineHttp;
import com.eltetor.integrate.ty.common.intf.biz.RealEstateHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.utils.MyToastUtils;
import com.eltetor.integrate.ty.common.view.SelectRowView;
import com.eltetor.integrate.ty.common.view.SubmitButton;
import com.eltetor.integrate.ty.modules.realestate.applyfor.ApplyforActivity;

import java.util.ArrayList;
import java.util.List;

public class AgentActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "AgentActivity";
    private SelectRowView mName;
    private SelectRowView mIdcard, mNameed, mIdcarded;
    private EditText mTime;
    private SubmitButton mSubmit;
    /**
     * mineHttp and realEstateHttp are created in initInstance. They must exist before the first
     * click, since onClick leads straight to calls on them.
     */
    private MineHttp mineHttp;
    private RealEstateHttp realEstateHttp;
    /**
     * Result of the check in isBinded. It starts false, and submit reads it.
     */
    private boolean isBind = false;
    /**
     * Sent as the value of the extra keyed by this class's simple name, "AgentActivity", when
     * ApplyforActivity is opened after a successful bind.
     */
    private String REFRESH = "refresh";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent);
        initView();
    }

    private void initView() {
        mName = findViewById(R.id.name_srv);
        mIdcard = findViewById(R.id.idcard_srv);
        mNameed = findViewById(R.id.nameed_srv);
        mIdcarded = findViewById(R.id.idcarded_srv);
        mTime = findViewById(R.id.time_et);
        mSubmit = findViewById(R.id.submit_sb);
        mSubmit.setOnClickListener(this);
        // The person to bind comes from the parcelable extra intent_param_user_obj. Without it the
        // activity logs and finishes, and the else branch keeps the rows from being filled from
        // null.
        otherUser = getIntent().getParcelableExtra("intent_param_user_obj");
        if (otherUser == null) {
            Log.e(TAG, "can not get user info.");
            finish();
        } else {
            mName.setContentText(otherUser.getUserName());
            mIdcard.setContentText(otherUser.getIdCard());
        }
    }


    @Override
    protected void initData() {
        super.initData();
    }


    /**
     * otherUser holds the person read from the intent, and both isBinded and submit read it.
     */
    private User otherUser, agentUser;


    /**
     * Asynchronous check. isBind is set in the callback, which then calls submit.
     */
    private void isBinded() {
        // "3" is passed as the first argument, the same value submit passes to bindingAgentUser.
        realEstateHttp.getOtherPopleHouseRequestList("3",
                new RequestListener<List<OtherPopleQueryStatus>>() {
                    @Override
                    public void onSuccess(List<OtherPopleQueryStatus> otherPopleQueryStatuses) {
                        // The loop stops at the first matching entry. An empty list leaves isBind
                        // unchanged, since both checks sit inside the loop.
                        for (int i = 0; i < otherPopleQueryStatuses.size(); i++) {
                            OtherPopleQueryStatus otherPopleQueryStatus = otherPopleQueryStatuses.get(i);
                            // An entry matches when its paperwork number equals the person's ID
                            // card, its verify name equals the person's name, and its due date
                            // parses to a number above zero. For example, "30" matches and "0"
                            // does not, and a non-numeric due date makes parseInt throw.
                            if (otherPopleQueryStatus.getPaperworkNumber().equals(otherUser.getIdCard())
                                    && otherPopleQueryStatus.getVerifyName().equals(otherUser.getUserName())
                                    && Integer.parseInt(otherPopleQueryStatus.getDuedate()) > 0) {
                                isBind = true;
                                break;
                            }
                            // The person also counts as bound when they are the current user, with
                            // the same name and ID card. This check runs inside the loop, so it
                            // needs at least one entry in the list.
                            if (currentUser.getUserName().equals(otherUser.getUserName()) && currentUser.getIdCard().equals(otherUser.getIdCard())) {
                                isBind = true;
                                break;
                            }
                        }
                        // Runs after the loop whether or not a match was found.
                        submit();
                    }

                    @Override
                    public void onFailure(OkHttpException obj) {
                        // A failed check still submits, with isBind left at its previous value.
                        submit();
                    }
                });
    }

    @Override
    protected void initInstance() {
        mineHttp = new MineHttp(this);
        realEstateHttp = new RealEstateHttp(this);
    }

    @Override
    public void onClick(View v) {
        // isBinded returns before its reply comes back; its callback calls submit once the
        // reply has set isBind.
        isBinded();
    }

    private void submit() {
        // With otherUser present, the list holds exactly one entry built from that person's ID
        // card fields. Otherwise it is sent empty.
        List<AgentRqusetData> agentRqusetDatas = new ArrayList<>();
        AgentRqusetData agentRqusetData = new AgentRqusetData();
        if (otherUser != null) {
            agentRqusetData.setOwnName(otherUser.getUserName());
            agentRqusetData.setOwnPaperworkNumber(otherUser.getIdCard());
            agentRqusetData.setAddress(otherUser.getID_address());
            agentRqusetData.setBirthday(otherUser.getID_birth());
            agentRqusetData.setGender(otherUser.getSex());
            agentRqusetData.setNation(otherUser.getNation());
            agentRqusetData.setSignDept(otherUser.getID_authority());
            agentRqusetData.setValidPeriod(otherUser.getID_valid_date());
            // The service ID is the fixed string "1".
            agentRqusetData.setServiceID("1");
            agentRqusetDatas.add(agentRqusetData);
        }


        if (!isBind) {
            // The time field is sent as its raw text, which is an empty string if nothing was
            // typed.
            mineHttp.bindingAgentUser("3", agentRqusetDatas, mTime.getText().toString(),
                    new RequestListener<List<String>>() {
                        @Override
                        public void onSuccess(List<String> strings) {
                            MyToastUtils.showShort(AgentActivity.this, "绑定代理人成功");
                            // On success the apply-for screen is opened with the refresh marker
                            // and this screen is finished, so going back does not return here.
                            Intent intent = new Intent(AgentActivity.this, ApplyforActivity.class);
                            intent.putExtra(AgentActivity.class.getSimpleName(), REFRESH);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onFailure(OkHttpException obj) {
                            MyToastUtils.showShort(AgentActivity.this, "绑定代理人失败");
                        }
                    });
        } else {
            // No request is sent when the check found a binding.
            MyToastUtils.showShort(this, "该申请人已绑定 ");
        }
    }
}
