/*
 * Shows the cached account's details as read-only text. onCreate runs init, which inflates the
 * layout and looks up the text views, wires no events, then fills the views from
 * AccountApi.getAccountCache. If nothing is cached, the screen closes at once. No presenter is
 * supplied.
 */
package com.eltetor.integrate.modules.account.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.eltetor.integrate.modules.account.AccountApi;
import com.eltetor.integrate.modules.account.R;
import com.eltetor.integrate.modules.account.entity.Account;
import com.eltetor.integrate.modules.account.presenter.AccountPresenter;
import com.eltetor.integrate.modules.account.view.IAccountView;
import com.eltetor.integrate.sdk.common.intf.ui.NABaseActivity;

public class AccountDetailActivity extends NABaseActivity<IAccountView, AccountPresenter<IAccountView>> {

    private TextView accountTv;
    private TextView nameTv;
    private TextView mobilephoneTv;
    private TextView idCardNoTv;
    private TextView nationTv;
    private TextView sexTv;
    private TextView birthdayTv;
    private TextView addressTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        init();
    }

    private void init() {

        // initViews must run before initDatas, because initDatas writes into the TextView fields
        // found here; in the other order they would still be null.
        initViews();

        bindEvents();

        initDatas();
    }

    private void initViews() {

        setContentView(R.layout.activity_account_detail);

        setTitle(R.string.module_account_detail_title);

        accountTv = (TextView) findViewById(R.id.tv_account);
        nameTv = (TextView) findViewById(R.id.tv_name);
        mobilephoneTv = (TextView) findViewById(R.id.tv_mobilephone);
        idCardNoTv = (TextView) findViewById(R.id.tv_id_card_no);
        nationTv = (TextView) findViewById(R.id.tv_nation);
        sexTv = (TextView) findViewById(R.id.tv_sex);
        birthdayTv = (TextView) findViewById(R.id.tv_birthday);
        addressTv = (TextView) findViewById(R.id.tv_address);
    }

    private void bindEvents() {


    }

    private void initDatas() {

        Account account = AccountApi.getAccountCache(this);
        // With no cached account there is nothing to show, so the activity finishes instead of
        // displaying empty fields.
        if (null == account) {
            finish();
        } else {
            // Each Account field maps to one view, for example accountNum to tv_account and
            // paperworkNumber to tv_id_card_no.
            accountTv.setText(account.accountNum);
            nameTv.setText(account.applicantName);
            mobilephoneTv.setText(account.phoneNum);
            idCardNoTv.setText(account.paperworkNumber);
            nationTv.setText(account.nation);
            sexTv.setText(account.gender);
            birthdayTv.setText(account.birthday);
            addressTv.setText(account.address);
        }
    }

    @Override
    protected AccountPresenter<IAccountView> createPresenter() {
        // This screen only reads the cache and makes no presenter calls, so null is returned.
        return null;
    }

}
