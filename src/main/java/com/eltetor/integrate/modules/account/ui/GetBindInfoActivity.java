/*
 * Fetches bind info as soon as it is created and closes in every outcome, with only a loading
 * dialog on screen. The outcome goes to the static AccountApi._callback, the same field
 * AccountModifyPwdActivity uses. It receives fail with a message when the code is non-zero, when
 * the list is empty, or when the first element is not a BindInfo, and success(null) otherwise. The
 * fetched BindInfo is only type-checked and is never passed on.
 */
package com.eltetor.integrate.modules.account.ui;

import android.os.Bundle;

import com.eltetor.integrate.modules.account.AccountApi;
import com.eltetor.integrate.modules.account.R;
import com.eltetor.integrate.modules.account.entity.BindInfo;
import com.eltetor.integrate.modules.account.presenter.BindInfoPresenter;
import com.eltetor.integrate.modules.account.view.IBindInfoView;
import com.eltetor.integrate.sdk.common.entity.Entity;
import com.eltetor.integrate.sdk.common.entity.ResultEntity;
import com.eltetor.integrate.sdk.common.intf.ui.NABaseActivity;
import com.eltetor.integrate.sdk.common.utils.log.LogUtil;

public class GetBindInfoActivity extends NABaseActivity<IBindInfoView, BindInfoPresenter> {

    private static final String TAG = "GetBindInfoActivity";

    // ========================Base Lifecycle Methods ==================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getBindInfo();
    }

    /*
     * 获取微信绑定信息
     */
    private void getBindInfo() {
        LogUtil.it(TAG, "--> get bindinfo start.");

        // Every branch in loadCompleted hides this dialog first.
        showLoading(getString(R.string.module_account_message_get_bindinfo));
        presenter.getBindInfo();
    }

    // ========================Override Methods ==================================

    @Override
    protected BindInfoPresenter createPresenter() {
        return new BindInfoPresenter(this, new IBindInfoView() {
            @Override
            public <E extends Entity> void loadCompleted(ResultEntity<E> result) {
                hideLoading();
                // A non-zero code forwards the server's message; the two failures below use a
                // fixed string instead.
                if (result.code != 0) {
                    LogUtil.et(TAG, "--> get bindinfo completed fail by ", result.message);

                    if (AccountApi._callback != null) {
                        AccountApi._callback.fail(result.message);
                    }
                    finish();
                } else if (result.dataList == null || result.dataList.isEmpty()) {
                    LogUtil.et(TAG, "--> get bindinfo completed fail by result.dataList is empty.");
                    if (AccountApi._callback != null) {
                        AccountApi._callback.fail(getString(R.string.module_account_error_message_get_bindinfo));
                    }
                    finish();
                } else {
                    // Only the first element is checked.
                    E entity = result.dataList.get(0);
                    if (!(entity instanceof BindInfo)) {
                        LogUtil.et(TAG, "--> get bindinfo completed fail by result.dataList's object is not BindInfo");
                        if (AccountApi._callback != null) {
                            AccountApi._callback.fail(getString(R.string.module_account_error_message_get_bindinfo));
                        }
                        finish();
                    } else {
                        LogUtil.it(TAG, "--> get bindinfo success.");
                        if (AccountApi._callback != null) {
                            // Success passes null, so the caller learns only that a BindInfo came
                            // back, not its contents.
                            AccountApi._callback.success(null);
                        }
                        finish();
                    }
                }
            }
        });
    }
}
