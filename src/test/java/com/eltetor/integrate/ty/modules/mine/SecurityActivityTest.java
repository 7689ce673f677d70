/*
 * Covers the settings screens of the mine module. Before each test signIn caches a verified user
 * with a phone number. open() clicks a row, checks the target class of the started intent and
 * builds that screen from it, and sub() reads a row's sub_content_tv. The tests cover the security
 * rows and what the opened screens show or validate, the message switch and the about text, the
 * cache size and its clearing plus logout on SettingActivity1, and cancelling the cached account
 * on SettingActivity.
 */
package com.eltetor.integrate.ty.modules.mine;

import com.eltetor.integrate.ty.Backend;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.User;
import com.eltetor.integrate.ty.common.utils.MMAppInfo;
import com.eltetor.integrate.ty.common.utils.UserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings: security rows and the screens they open, message switch, about, cache clearing and logging out. */
@RunWith(RobolectricTestRunner.class)
public class SecurityActivityTest {

    /**
     * Kept so the logout test can check that the cached user is cleared.
     */
    private UserUtils userUtils;

    @Before
    public void signIn() {
        User user = new User();
        user.setId("1");
        user.setTelephone("13800000001");
        // State 2 is what the security center shows as verified, and the telephone set here is
        // what its phone row displays.
        user.setTrueState("2");
        userUtils = new UserUtils(RuntimeEnvironment.getApplication());
        userUtils.saveCurrentUser(user);
    }

    /**
     * The target class is asserted before building, so a row wired to the wrong screen fails here
     * rather than when the returned activity is used.
     */
    private static Activity open(Activity from, int row, Class<? extends Activity> expected) {
        from.findViewById(row).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static String sub(Activity a, int row) {
        // The sub text is looked up inside the given row's view, because every row carries a child
        // with the same sub_content_tv id.
        return ((TextView) a.findViewById(row).findViewById(R.id.sub_content_tv)).getText().toString();
    }

    @Test
    public void securityRowsOpenTheirScreens() {
        Activity security = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        open(security, R.id.modify_phone_crv, ModifyPhoneActivity.class);
        open(security, R.id.login_record_crv, LoginRecordActivity.class);
        open(security, R.id.account_protect_crv, AccountProtectActivity.class);

        Activity center = open(security, R.id.security_center_crv, SecurityCenterActivity.class);
        assertEquals("13800000001", sub(center, R.id.phone_crv));
        assertEquals("已实名认证", sub(center, R.id.real_auth_crv));

        Activity auth = open(security, R.id.account_auth_crv, AccountAuthActivity.class);
        // The account auth screen lists exactly one device entry for this user.
        assertEquals(1, ((ListView) auth.findViewById(R.id.device_lv)).getAdapter().getCount());

        Activity email = open(security, R.id.binding_email_crv, BindingEmailActivity.class);
        // The email form checks for an empty value before checking the format, and reports both as
        // toasts during the click.
        email.findViewById(R.id.submit_sb).performClick();
        assertEquals("邮箱不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) email.findViewById(R.id.email_et)).setText("someone@");
        email.findViewById(R.id.submit_sb).performClick();
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void messageSwitchAndAbout() {
        Activity settings = Robolectric.buildActivity(MessageSettingActivity.class).setup().get();
        // The message options stay invisible until receiving is switched on.
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.msg_setting_layout).getVisibility());
        ((android.widget.CompoundButton) settings.findViewById(R.id.receive_msg_sb)).setChecked(true);
        // Checking the switch fires its listener, which shows the options right away.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.msg_setting_layout).getVisibility());
        // the choice is kept: a new screen starts switched on
        Activity again = Robolectric.buildActivity(MessageSettingActivity.class).setup().get();
        assertTrue(((android.widget.CompoundButton) again.findViewById(R.id.receive_msg_sb)).isChecked());

        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The label is the prefix plus the version name read through MMAppInfo, so it follows
        // whatever versionName the build carries.
        assertEquals("版本 " + MMAppInfo.getAppVersionName(about),
                ((TextView) about.findViewById(R.id.tv_ua_about_varsion)).getText().toString());
    }

    @Test
    public void settingsClearTheImageCacheAndLogOut() throws Exception {
        // Puts one 2048-byte file under image_manager_disk_cache in the cache dir.
        // SettingActivity1 reports this as 2.00KB: 2048 / 1024 = 2, shown with two decimals.
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        cache.mkdirs();
        Files.write(new File(cache, "head.0").toPath(), new byte[2048]);

        Activity settings = Robolectric.buildActivity(SettingActivity1.class).setup().get();
        TextView size = settings.findViewById(R.id.cache_tv);
        assertEquals("2.00KB", size.getText().toString());
        settings.findViewById(R.id.clear_cache_layout).performClick();
        // Clearing finishes after the click returns, so each poll idles the main looper for 100 ms
        // to let the label update run, until the label reads 0.00B.
        Backend.await(() -> {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            return "0.00B".equals(size.getText().toString());
        });

        // Also confirms that the security row on this screen targets SecurityActivity before
        // logging out.
        open(settings, R.id.security_crv, SecurityActivity.class);
        settings.findViewById(R.id.quit_sb).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the dialog's positive button before the
        // screen state is checked.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(settings.isFinishing());
        // Logout finishes the screen with result code 2 and leaves no cached user.
        assertEquals(2, shadowOf(settings).getResultCode());
        assertNull(userUtils.getCurrentUser());
    }

    @Test
    public void settingsOpenSecurityAndCancelTheAccount() {
        // Caches an Account through AccountApi, so SettingActivity has an account whose
        // cancellation can be checked.
        com.eltetor.integrate.modules.account.entity.Account account = new com.eltetor.integrate.modules.account.entity.Account();
        account.phoneNum = "13800000001";
        com.eltetor.integrate.modules.account.AccountApi.saveAccountCache(RuntimeEnvironment.getApplication(), account);
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The message row is hidden on this settings screen.
        assertEquals(View.GONE, settings.findViewById(R.id.message_crv).getVisibility());
        open(settings, R.id.security_crv, SecurityActivity.class);
        settings.findViewById(R.id.outlogin_sub).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(settings.isFinishing());
        // After the dialog is confirmed, the account cache is empty.
        assertNull(com.eltetor.integrate.modules.account.AccountApi.getAccountCache(settings));
    }
}
