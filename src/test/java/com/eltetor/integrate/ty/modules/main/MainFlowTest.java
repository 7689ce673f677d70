/*
 * Drives the app's main flows end to end under Robolectric: each test builds real activities,
 * clicks their views, and follows the intents they start by building the next screen from the
 * captured intent. Server work is answered by Backend, whose tables the tests read to check what
 * was stored, and Backend.await waits for results that arrive asynchronously. On launch the order
 * is fixed: the guide first starts VersionCheckActivity, and only after that screen has been set
 * up does the guide start its next screen. Tests share Backend's state and the codes SMSSDK
 * reports as sent to each phone number.
 */
package com.eltetor.integrate.ty.modules.main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.telephony.TelephonyManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetor.integrate.modules.account.AccountApi;
import com.eltetor.integrate.modules.account.entity.Account;
import com.eltetor.integrate.modules.account.ui.AddBindInfoActivity;
import com.eltetor.integrate.sdk.common.component.quickmark.ui.CaptureActivity;
import com.eltetor.integrate.sdk.common.component.quickmark.ui.ScanResult;
import com.eltetor.integrate.ty.Backend;
import com.eltetor.integrate.ty.components.version.ui.VersionCheckActivity;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.User;
import com.eltetor.integrate.ty.common.utils.UserUtils;
import com.eltetor.integrate.ty.modules.GuideActivity;
import com.eltetor.integrate.ty.modules.main.fragment.InformationFragment;
import com.eltetor.integrate.ty.modules.main.fragment.InteractionFragment;
import com.eltetor.integrate.ty.modules.main.fragment.MineFragment;
import com.eltetor.integrate.ty.modules.main.fragment.MineFragment1;
import com.eltetor.integrate.ty.modules.main.fragment.ServerFragment;
import com.eltetor.integrate.ty.modules.mine.RealAuthActivity;
import com.eltetor.integrate.ty.modules.server.Kaiju5Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cn.smssdk.SMSSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start, the home screen and its tabs, and the app's own login, registration and password reset. */
@RunWith(RobolectricTestRunner.class)
public class MainFlowTest {

    @Before
    public void setUp() {
        // Fetches the Backend instance before each test and discards it, so whatever Backend.get
        // sets up is in place before any screen is built.
        Backend.get();
    }

    /**
     * Returns the next intent the activity starts, waiting through Backend.await until one exists.
     */
    private static Intent nextStarted(Activity a) {
        // A one-element array lets the lambda store the intent it found, since a lambda cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call yields a later
        // intent; polls that find nothing consume nothing.
        Backend.await(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The screen the guide opens once VersionCheckActivity, which it starts first, has checked. */
    private static Intent afterUpdateCheck(GuideActivity guide) {
        // The guide's first start must be the version check; asserting it fails fast if the guide
        // skips or reorders that step.
        Intent check = nextStarted(guide);
        assertEquals(VersionCheckActivity.class.getName(), check.getComponent().getClassName());
        // Setting up the check screen runs its lifecycle, which is what lets the guide go on;
        // without it the second nextStarted would never see an intent.
        Robolectric.buildActivity(VersionCheckActivity.class, check).setup();
        return nextStarted(guide);
    }

    /**
     * The id must name an EditText, otherwise the cast throws.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Later toasts replace earlier ones, so checks only ever read the most recent text, which is
     * null before any toast has been shown.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void guestLaunchGoesHomeAfterTheUpdateCheckAndRefusedStorageClosesTheScreen() {
        // With storage granted, the guide passes the update check, starts MainActivity and
        // finishes itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        Intent home = afterUpdateCheck(guide);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(guide.isFinishing());

        // Second case: storage is denied, and the refusal is delivered by calling
        // onRequestPermissionsResult directly with request code 0 and PERMISSION_DENIED; the guide
        // must finish rather than go on.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GuideActivity refused = Robolectric.buildActivity(GuideActivity.class).setup().get();
        refused.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(refused.isFinishing());
    }

    @Test
    public void cachedAccountIsBoundBeforeHomeAndARefusedBindingClearsTheCache() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The Activity is only built, not set up, which is enough to serve as a Context for the
        // shadow TelephonyManager and the account cache the guide reads on launch.
        Activity ctx = Robolectric.buildActivity(Activity.class).get();
        shadowOf((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000042");
        // A complete account: phone, applicant name and paperwork number.
        Account account = new Account();
        account.phoneNum = "13900000001";
        account.applicantName = "赵六";
        account.paperworkNumber = "110101199003074514";
        AccountApi.saveAccountCache(ctx, account);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // With a cached account the update check leads to the binding screen before home; bind
        // runs it to completion and only then does the guide start MainActivity.
        bind(afterUpdateCheck(guide));
        assertEquals(MainActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
        // The binding is found in Backend's estateBindings table by a verifyName equal to the
        // cached applicant name, and the cache survives a successful binding.
        assertTrue(Backend.get().table("estateBindings").stream().anyMatch(b -> "赵六".equals(b.get("verifyName"))));
        assertNotNull(AccountApi.getAccountCache(ctx));

        // An account with only a phone number is refused at binding; the guide still goes home,
        // but the cache is cleared.
        Account noIdentity = new Account();
        noIdentity.phoneNum = "13900000002";
        AccountApi.saveAccountCache(ctx, noIdentity);
        GuideActivity refused = Robolectric.buildActivity(GuideActivity.class).setup().get();
        bind(afterUpdateCheck(refused));
        assertEquals(MainActivity.class.getName(), nextStarted(refused).getComponent().getClassName());
        assertNull(AccountApi.getAccountCache(ctx));
    }

    /** Runs the binding screen AccountApi.bindAccount opens. */
    private static void bind(Intent intent) {
        // Fails if the guide started anything other than AddBindInfoActivity.
        assertEquals(AddBindInfoActivity.class.getName(), intent.getComponent().getClassName());
        AddBindInfoActivity screen = Robolectric.buildActivity(AddBindInfoActivity.class, intent).setup().get();
        // Waits until the binding screen finishes itself, which the test above needs for both an
        // accepted and a refused binding.
        Backend.await(screen::isFinishing);
    }

    @Test
    public void bottomBarSwitchesTabsAndRestylesThemAndBackOnceOnlyWarns() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ServerFragment is the tab shown on launch.
        assertTrue(visible(main) instanceof ServerFragment);

        main.findViewById(R.id.channel3).performClick();
        // Idling the main looper runs the work the click posted, such as the fragment transaction,
        // before the visible fragment is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(visible(main) instanceof InformationFragment);
        // The chosen tab's label takes 0xFF4F8FCD and the others 0xFFB3B3B3; its image switches to
        // a sel icon while the first tab's returns to nor, with channel3 pairing textView3 and
        // img03 with icon_sel_2.
        assertEquals(0xFF4F8FCD, ((TextView) main.findViewById(R.id.textView3)).getCurrentTextColor());
        assertEquals(0xFFB3B3B3, ((TextView) main.findViewById(R.id.textView1)).getCurrentTextColor());
        assertEquals(R.mipmap.icon_sel_2, iconOf(main, R.id.img03));
        assertEquals(R.mipmap.icon_nor_1, iconOf(main, R.id.img01));

        main.findViewById(R.id.channel4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(visible(main) instanceof MineFragment1);
        // channel6 is checked only for restyling: textView6 takes the chosen colour and textView4,
        // chosen just before, goes back.
        main.findViewById(R.id.channel6).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xFFB3B3B3, ((TextView) main.findViewById(R.id.textView4)).getCurrentTextColor());
        assertEquals(0xFF4F8FCD, ((TextView) main.findViewById(R.id.textView6)).getCurrentTextColor());

        // A single back press only shows the exit warning toast; the activity is not finishing, so
        // leaving needs a second press.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
    }

    /**
     * Returns the first visible fragment in the support fragment manager's list, or null when none
     * is visible; with several visible, list order decides.
     */
    private static Fragment visible(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return f;
        }
        return null;
    }

    /**
     * Reads, through the drawable's Robolectric shadow, the resource id it was created from, so
     * icons compare by mipmap id.
     */
    private static int iconOf(Activity a, int id) {
        Drawable d = ((ImageView) a.findViewById(id)).getDrawable();
        return shadowOf(d).getCreatedFromResId();
    }

    @Test
    public void loginSavesTheUserWhomTheMineTabShowsAndAWrongPasswordIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.phone_number_et, "13800000001");
        // A wrong password keeps the login screen open after the 密码错误 toast.
        type(login, R.id.pw_et, "wrong1");
        login.findViewById(R.id.login_sb).performClick();
        Backend.await(() -> "密码错误".equals(toast()));
        assertFalse(login.isFinishing());

        // The correct password finishes the screen with RESULT_OK and saves the user, whose phone
        // UserUtils then reports.
        type(login, R.id.pw_et, "123456");
        login.findViewById(R.id.login_sb).performClick();
        Backend.await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        User user = new UserUtils(login).getCurrentUser();
        assertEquals("13800000001", user.getTelephone());

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches MineFragment to the bare host synchronously, so its views exist for
        // findViewById; it shows the name of the user just saved.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MineFragment.newInstance()).commitNow();
        assertEquals("小明", ((TextView) host.findViewById(R.id.username_tv)).getText().toString());
        // The auth row starts RealAuthActivity.
        host.findViewById(R.id.auth_crv).performClick();
        assertEquals(RealAuthActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        FragmentActivity other = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // InteractionFragment builds at least one tab in its top TabLayout.
        other.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new InteractionFragment()).commitNow();
        assertTrue(((TabLayout) other.findViewById(R.id.top_tl)).getTabCount() > 0);
    }

    @Test
    public void registrationChecksThePhoneVerifiesTheCodeAndRegisters() {
        ActivityController<RegisterActivity> takenScreen = Robolectric.buildActivity(RegisterActivity.class).setup();
        RegisterActivity taken = takenScreen.get();
        // A phone that is already registered is refused with 手机号已注册 when a code is requested; the
        // controller then drives that screen through pause, stop and destroy before a second one
        // is built.
        type(taken, R.id.phone_number_et, "13800000001");
        taken.findViewById(R.id.tv_get_verification_code).performClick();
        Backend.await(() -> "手机号已注册".equals(toast()));
        takenScreen.pause().stop().destroy();

        String phone = "13700000077";
        ActivityController<RegisterActivity> c = Robolectric.buildActivity(RegisterActivity.class).setup();
        RegisterActivity register = c.get();
        type(register, R.id.phone_number_et, phone);
        TextView getCode = register.findViewById(R.id.tv_get_verification_code);
        getCode.performClick();
        // The request has completed once SMSSDK reports a code for the number and the button has
        // started counting down at 59s; while counting it is not clickable.
        Backend.await(() -> SMSSDK.getSentCode("86", phone) != null && "59s".contentEquals(getCode.getText()));
        assertFalse(getCode.isClickable());
        // Picks a wrong code that surely differs from the sent one: 1111 if the sent code is 0000,
        // otherwise 0000.
        type(register, R.id.code_et, "0000".equals(SMSSDK.getSentCode("86", phone)) ? "1111" : "0000");
        register.findViewById(R.id.btn_next_step).performClick();
        // Without the clause agreed, next step toasts at once and verifies nothing; clicking
        // clause_layout agrees, and then the wrong code fails verification.
        assertEquals("请先同意用户协议", toast());
        register.findViewById(R.id.clause_layout).performClick();
        register.findViewById(R.id.btn_next_step).performClick();
        Backend.await(() -> "验证失败，请重新验证".equals(toast()));
        // The sent code passes and the screen starts SettingPwActivity.
        type(register, R.id.code_et, SMSSDK.getSentCode("86", phone));
        register.findViewById(R.id.btn_next_step).performClick();
        Intent setPw = nextStarted(register);
        assertEquals(SettingPwActivity.class.getName(), setPw.getComponent().getClassName());

        SettingPwActivity setting = Robolectric.buildActivity(SettingPwActivity.class, setPw).setup().get();
        // Two matching passwords register the user: RegisterSuccessActivity starts, UserUtils
        // holds the new phone, and Backend's mineUsers table keeps the password as typed.
        type(setting, R.id.pw_et, "abc12345");
        type(setting, R.id.submit_pw_et, "abc12345");
        setting.findViewById(R.id.submit_sb).performClick();
        Intent success = nextStarted(setting);
        assertEquals(RegisterSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(phone, new UserUtils(setting).getCurrentUser().getTelephone());
        Map<String, Object> stored = null;
        // Keeps the last row with this phone; if there is none, stored stays null and the next
        // line throws.
        for (Map<String, Object> u : Backend.get().table("mineUsers")) if (phone.equals(u.get("telephone"))) stored = u;
        assertEquals("abc12345", stored.get("password"));

        RegisterSuccessActivity done = Robolectric.buildActivity(RegisterSuccessActivity.class, success).setup().get();
        // The top-left action on the success screen sets RESULT_OK.
        done.findViewById(R.id.top_left_tv).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(done).getResultCode());
        c.pause().stop().destroy();
    }

    @Test
    public void forgottenPasswordIsResetAfterTheCodeAndTheNewOneSignsIn() {
        String phone = "13800000001";
        // Resets the password of an existing phone: request the code, enter the one SMSSDK
        // reports, then go on to ResetPwActivity.
        ForgotPwActivity forgot = Robolectric.buildActivity(ForgotPwActivity.class).setup().get();
        type(forgot, R.id.phone_number_et, phone);
        forgot.findViewById(R.id.tv_get_verification_code).performClick();
        Backend.await(() -> SMSSDK.getSentCode("86", phone) != null);
        type(forgot, R.id.code_et, SMSSDK.getSentCode("86", phone));
        forgot.findViewById(R.id.btn_next_step).performClick();
        Intent reset = nextStarted(forgot);
        assertEquals(ResetPwActivity.class.getName(), reset.getComponent().getClassName());

        ResetPwActivity resetPw = Robolectric.buildActivity(ResetPwActivity.class, reset).setup().get();
        type(resetPw, R.id.pw_et, "newpass1");
        // Mismatched passwords are refused with a toast straight away, so no waiting is needed.
        type(resetPw, R.id.submit_pw_et, "newpass2");
        resetPw.findViewById(R.id.submit_sb).performClick();
        assertEquals("两次密码输入不一致", toast());
        type(resetPw, R.id.submit_pw_et, "newpass1");
        // Matching passwords finish the reset screen, and signing in with the new password then
        // finishes the login screen, which shows the new one was stored.
        resetPw.findViewById(R.id.submit_sb).performClick();
        Backend.await(resetPw::isFinishing);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.phone_number_et, phone);
        type(login, R.id.pw_et, "newpass1");
        login.findViewById(R.id.login_sb).performClick();
        Backend.await(login::isFinishing);
    }

    @Test
    public void scanEntryOpensTheScannerAndAScannedLicenceOpensItsDocument() {
        // Camera, read-storage and phone-state are granted before the scan icon is clicked; the
        // click then starts CaptureActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.qurecode_img).performClick();
        Intent scan = nextStarted(main);
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());

        // The scanner's reply is faked: a ScanResult carried under key_scan_result is delivered to
        // MainActivity as an OK result for the scan intent.
        ScanResult result = new ScanResult();
        result.result = "L2019000101";
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("key_scan_result", result));
        // MainActivity answers the scanned value by starting Kaiju5Activity with a non-empty
        // kaiju4 extra.
        Intent doc = nextStarted(main);
        assertEquals(Kaiju5Activity.class.getName(), doc.getComponent().getClassName());
        assertTrue(doc.getStringExtra("kaiju4").length() > 0);
    }

    @Test
    public void weiboShowsOneTabPerName() {
        TYWeiBoActivity weibo = Robolectric.buildActivity(TYWeiBoActivity.class).setup().get();
        TabLayout tabs = weibo.findViewById(R.id.top_tl);
        // One tab per entry of weiboNames, in order; the next check reads tab 0 and weiboNames[0],
        // so an empty array would throw instead of passing.
        assertEquals(TYWeiBoActivity.weiboNames.length, tabs.getTabCount());
        assertEquals(TYWeiBoActivity.weiboNames[0], tabs.getTabAt(0).getText().toString());
    }
}
