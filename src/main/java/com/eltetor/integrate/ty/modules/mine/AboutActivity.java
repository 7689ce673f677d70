/*
 * Fills the about screen once when initInstance runs: it inflates the layout, puts the app version
 * and the current year into two text views through format strings, and logs the name of each
 * permission listed for the package, then calls the inherited initData.
 */
package com.eltetor.integrate.ty.modules.mine;

import android.content.pm.PermissionInfo;
import android.util.Log;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.utils.MMAppInfo;

import java.util.Calendar;
import java.util.List;

/**
 * 关于 Activity
 */
public class AboutActivity extends BaseActivity {

    private final static String TAG = "AboutActivity";

    TextView tvVersion;
    TextView tvCopyRitht;

    @Override
    protected void initInstance() {
        initWidget();
        initData();
    }

    @Override
    protected void initWidget() {
        setContentView(R.layout.activity_about);

        tvCopyRitht = (TextView) findViewById(R.id.tv_ua_about_copyright);
        tvVersion = (TextView) findViewById(R.id.tv_ua_about_varsion);

        // A null version name falls back to "1.0", so the version line is always filled.
        String version = MMAppInfo.getAppVersionName(this);
        if (version == null) {
            version = "1.0";
        }
        tvVersion.setText(getString(R.string.ua_about_version, version));

        // The year is read from the device clock each time the screen is built.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        tvCopyRitht.setText(getString(R.string.ua_about_copyright, String.valueOf(year)));

        // A null list is skipped; each permission name goes only to the log.
        List<PermissionInfo> permissions = MMAppInfo.getAppPermissions(this, this.getPackageName());
        if (permissions != null) {
            for (PermissionInfo info : permissions) {
                Log.i(TAG, info.name);
            }
        }
    }

}
