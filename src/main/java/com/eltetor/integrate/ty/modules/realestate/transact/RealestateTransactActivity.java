/*
 * Opens a web page in the shared H5 base screen: onCreate reads the address from a string
 * resource, keeps it in launchUrl and loads it.
 */
package com.eltetor.integrate.ty.modules.realestate.transact;

import android.os.Bundle;

import com.eltetor.integrate.sdk.common.intf.ui.H5BaseActivity;
import com.eltetor.integrate.ty.R;

/**
 * 不动产办理业务
 */
public class RealestateTransactActivity extends H5BaseActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        launchUrl = getString(R.string.transactUrl);
        loadUrl(launchUrl);
    }
}
