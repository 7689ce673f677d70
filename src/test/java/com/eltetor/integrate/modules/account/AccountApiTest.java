package com.eltetor.integrate.modules.account;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.eltetor.integrate.modules.account.entity.Account;
import com.eltetor.integrate.modules.account.entity.BindInfo;
import com.eltetor.integrate.modules.account.ui.AccountDetailActivity;
import com.eltetor.integrate.modules.account.ui.AccountForgetPwdActivity;
import com.eltetor.integrate.modules.account.ui.AccountLoginActivity;
import com.eltetor.integrate.modules.account.ui.AccountLoginGuideActivity;
import com.eltetor.integrate.modules.account.ui.AccountModifyPwdActivity;
import com.eltetor.integrate.modules.account.ui.AccountRegisterActivity;
import com.eltetor.integrate.modules.account.ui.AddBindInfoActivity;
import com.eltetor.integrate.modules.account.ui.GetBindInfoActivity;
import com.eltetor.integrate.sdk.common.entity.Entity;
import com.eltetor.integrate.sdk.common.intf.api.BaseApi;
import com.eltetor.integrate.sdk.common.utils.encryption.MD5;
import com.eltetor.integrate.sdk.common.widget.edittext.CustomEditText;
import com.eltetor.integrate.sdk.common.widget.edittext.PasswordEditText;
import com.eltetor.integrate.ty.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import identityservice.IdentityActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountApiTest {

    /** The seeded account (data.json "accounts"), password abc123. */
    private static final String SEEDED = "13900000001";
    private static final String SEEDED_ID = "140105199203154512";

    private final List<String> events = new ArrayList<>();
    private Activity host;

    private <E extends Entity> BaseApi.ICallback<E> callback(final String name) {
        return new BaseApi.ICallback<E>() {
            @Override
            public void success(E data) {
                events.add(name + ".success:" + (data instanceof Account ? ((Account) data).accountNum
                        : data instanceof BindInfo ? "userID=" + ((BindInfo) data).userID : data));
            }

            @Override
            public void fail(String msg) {
                events.add(name + ".fail:" + msg);
            }
        };
    }

    @Before
    public void setUp() {
        Backend.get();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("dev-" + System.nanoTime());
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    static void await(Callable<Boolean> cond) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!cond.call() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    static void awaitToast(final String text) throws Exception {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    static void awaitFinish(final Activity a) throws Exception {
        await(a::isFinishing);
        assertTrue(a.getClass().getSimpleName() + " finished", a.isFinishing());
    }

    /** Brings up the screen the activity started last. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("started " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Passes the result of a finished child screen back to the screen that started it for a result. */
    static void returnResult(Activity parent, Activity child) {
        ShadowActivity c = shadowOf(child);
        shadowOf(parent).receiveResult(child.getIntent(), c.getResultCode(), c.getResultIntent());
    }

    static void type(Activity a, int id, String text) {
        android.view.View v = a.findViewById(id);
        if (v instanceof CustomEditText) ((CustomEditText) v).setText(text);
        else ((PasswordEditText) v).setText(text);
    }

    /** Fills the identity service's screen (name, ID number, phone) and confirms. */
    static void identify(Activity from, String name, String idCardNo, String phone) {
        IdentityActivity id = next(from, IdentityActivity.class);
        LinearLayout form = (LinearLayout) ((ScrollView) id.findViewById(android.R.id.content).getRootView()
                .findViewById(android.R.id.content)).getChildAt(0);
        String[] values = {name, idCardNo, phone};
        for (int i = 0; i < values.length; i++) ((EditText) form.getChildAt(i)).setText(values[i]);
        form.getChildAt(form.getChildCount() - 1).performClick();
    }

    private AccountLoginActivity login(String user, String pwd) throws Exception {
        AccountApi.startLogin(host, this.<Account>callback("login"));
        AccountLoginActivity login = next(host, AccountLoginActivity.class);
        type(login, R.id.et_username, user);
        type(login, R.id.et_password, pwd);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** Good credentials open the bind step; when it completes the account is cached and reported. */
    private void completeLogin(AccountLoginActivity login) throws Exception {
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        AddBindInfoActivity bind = next(login, AddBindInfoActivity.class);
        awaitFinish(bind);
        returnResult(login, bind);
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginCachesTheAccountAndReportsIt() throws Exception {
        Robolectric.buildActivity(AccountLoginGuideActivity.class).setup();
        assertEquals(AccountLoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        AccountLoginActivity login = login("", "abc123");
        assertEquals("帐号或密码错误", ShadowToast.getTextOfLatestToast());
        login = login(SEEDED, "abc999");
        awaitToast("密码错误");
        login = login("13911111111", "abc123");
        awaitToast("帐号不存在");
        assertNull(AccountApi.getAccountCache(host));

        login = login(SEEDED, "abc123");
        completeLogin(login);
        assertEquals("[login.success:" + SEEDED + "]", events.toString());
        Account cached = AccountApi.getAccountCache(host);
        assertEquals("李明", cached.applicantName);
        assertEquals(SEEDED_ID, cached.paperworkNumber);

        // with an account cached, the guide screen opens nothing
        Robolectric.buildActivity(AccountLoginGuideActivity.class).setup();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
