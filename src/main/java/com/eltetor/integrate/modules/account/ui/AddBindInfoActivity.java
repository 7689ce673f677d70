/*
 * Adds a binding record passed in by the caller and reports the outcome, then closes; it shows
 * only a loading dialog and never sets a layout. The BindInfo arrives as a serializable intent
 * extra and goes through BindInfoPresenter. Every outcome is reported twice: through the static
 * AccountApi._bindInfoCallback when it is set, and through the activity result. Four cases count
 * as failure: a missing extra, a non-zero result code, an empty result list, and a first element
 * that is not a BindInfo. onDestroy nulls the static callback.
 */
package com.eltetor.integrate.modules.account.ui;

import android.content.Intent;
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

public class AddBindInfoActivity extends NABaseActivity<IBindInfoView, BindInfoPresenter> {

    private static final String TAG = "AddBindInfoActivity";
    /**
     * The value 1 differs from both RESULT_OK (-1) and RESULT_CANCELED (0), so callers can tell a
     * reported failure from a cancel. It is auto-unboxed when passed to setResult.
     */
    private static final Integer RESULT_FAIL = 1;

    // ========================Base Lifecycle Methods ==================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ** 从打开的intent获取bindInfo
        Intent intent = getIntent();
        // An absent extra gives null here, which addBindInfo treats as failure.
        BindInfo bindInfo = (BindInfo) intent.getSerializableExtra("intent_param_bindinfo_obj");

        addBindInfo(bindInfo);
    }

    private void addBindInfo(BindInfo bindInfo) {
        // With nothing to add, no request is made: the fail callback is notified, RESULT_FAIL is
        // set and the screen closes at once.
        if (bindInfo == null) {
            if (AccountApi._bindInfoCallback != null) {
                AccountApi._bindInfoCallback.fail(getString(R.string.module_account_error_message_add_bindinfo));
            }
            setResult(RESULT_FAIL);
            finish();
            return;
        }
        LogUtil.it(TAG, "--> add bindInfo start.");

        showLoading(getString(R.string.module_account_message_add_bindinfo));
        presenter.addBindInfo(bindInfo);
    }

    // ========================Override Methods ==================================

    @Override
    protected BindInfoPresenter createPresenter() {
        return new BindInfoPresenter(this, new IBindInfoView() {
            @Override
            public <E extends Entity> void loadCompleted(ResultEntity<E> result) {
                // Hidden before branching because every branch below finishes the activity.
                hideLoading();
                // A non-zero code forwards the server's message to the fail callback.
                if (result.code != 0) {
                    LogUtil.et(TAG, "--> add bindInfo completed fail by ", result.message);
                    if (AccountApi._bindInfoCallback != null) {
                        AccountApi._bindInfoCallback.fail(result.message);
                    }
                    setResult(RESULT_FAIL);
                    finish();
                } else if (result.dataList == null || result.dataList.isEmpty()) {
                    LogUtil.et(TAG, "--> add bindInfo completed fail by result.dataList is empty.");
                    if (AccountApi._bindInfoCallback != null) {
                        AccountApi._bindInfoCallback.fail(getString(R.string.module_account_error_message_add_bindinfo));
                    }
                    setResult(RESULT_FAIL);
                    finish();
                } else {
                    // Only the first returned element is examined.
                    E entity = result.dataList.get(0);
                    if (!(entity instanceof BindInfo)) {
                        LogUtil.et(TAG, "--> add bindInfo completed fail by result.dataList object is not BindInfo.");
                        if (AccountApi._bindInfoCallback != null) {
                            AccountApi._bindInfoCallback.fail(getString(R.string.module_account_error_message_add_bindinfo));
                        }
                        setResult(RESULT_FAIL);
                        finish();
                    } else {
                        LogUtil.it(TAG, "--> add bindInfo success.");
                        if (AccountApi._bindInfoCallback != null) {
                            // The added BindInfo reaches the caller only through this callback;
                            // the result Intent below carries no extras.
                            AccountApi._bindInfoCallback.success((BindInfo) entity);
                        }

                        Intent data = new Intent();
                        setResult(RESULT_OK, data);
                        finish();
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the static field means the callback fires at most once from this screen and is
        // not reached after it closes.
        if (AccountApi._bindInfoCallback != null) {
            AccountApi._bindInfoCallback = null;
        }
    }
}
