/*
 * Robolectric tests that drive the account screens end to end against the in-process Backend.
 * Helpers take the next started screen, type into fields, hand results back between screens, and
 * seed or read the server's accounts table. Each test records callback outcomes as strings in
 * events and asserts on their exact order. Backend.await is used wherever a step finishes
 * asynchronously. Setup gives every test its own device id.
 */
package com.eltetor.integrate.modules.account;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import identityservice.IdentityActivity;
import identityservice.IdentityService;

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

    /**
     * Callback outcomes in arrival order, as produced by callback(); tests compare the list's
     * toString against strings such as "[login.success:" plus the number.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Plain activity that starts the account screens, so their intents can be read back from its
     * shadow.
     */
    private Activity host;

    /**
     * Builds a callback that appends name.success:detail or name.fail:message. An Account is shown
     * by its accountNum, a BindInfo as userID=id, and anything else through string concatenation,
     * so null data gives name.success:null.
     */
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
        // The permission lets the device id be read. The nanoTime suffix makes each test's device
        // unique, so a binding stored in one test is not found by the next, as the dev-unbound
        // case relies on.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("dev-" + System.nanoTime());
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    static void awaitToast(final String text) {
        // Blocks until the latest toast has exactly this text; it is used where the message comes
        // back from an asynchronous server call.
        Backend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void awaitFinish(final Activity a) {
        Backend.await(a::isFinishing);
    }

    /** Brings up the screen the activity started last. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so each started screen can be taken only
        // once. The screen is then built with that same intent so its extras arrive.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("started " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Passes the result of a finished child screen back to the screen that started it for a result. */
    static void returnResult(Activity parent, Activity child) {
        ShadowActivity c = shadowOf(child);
        // The child's own starting intent is passed as the request, so the parent's
        // onActivityResult receives the child's result code and data as it would on a device.
        shadowOf(parent).receiveResult(child.getIntent(), c.getResultCode(), c.getResultIntent());
    }

    static void type(Activity a, int id, String text) {
        android.view.View v = a.findViewById(id);
        // Only these two field types are expected; any other view fails with ClassCastException.
        if (v instanceof CustomEditText) ((CustomEditText) v).setText(text);
        else ((PasswordEditText) v).setText(text);
    }

    /** Fills the identity service's screen (name, ID number, phone) and confirms. */
    static void identify(Activity from, String name, String idCardNo, String phone) {
        IdentityActivity id = next(from, IdentityActivity.class);
        View root = id.getWindow().getDecorView();
        ((EditText) root.findViewWithTag(IdentityService.NAME)).setText(name);
        ((EditText) root.findViewWithTag(IdentityService.ID_CARD_NO)).setText(idCardNo);
        ((EditText) root.findViewWithTag(IdentityService.MOBILE_PHONE)).setText(phone);
        ViewGroup form = (ViewGroup) root.findViewWithTag(IdentityService.NAME).getParent();
        // The confirm button is taken as the last child of the form that holds the name field, so
        // the form layout must keep it last.
        form.getChildAt(form.getChildCount() - 1).performClick();
    }

    /** An account in the server's state, as a registration leaves it. */
    static void seedAccount(String num, String pwd, String name, String idCardNo) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("accountNum", num);
        // The password is stored as lower-case MD5, the same form registration writes, so seeded
        // accounts can log in through the screens.
        a.put("passWord", md5(pwd));
        a.put("userName", name);
        a.put("applicantName", name);
        a.put("paperworkNumber", idCardNo);
        Backend.get().table("accounts").add(a);
    }

    static Map<String, Object> serverAccount(String num) {
        // Returns the first account with this number, or null when there is none.
        for (Map<String, Object> a : Backend.get().table("accounts")) if (num.equals(a.get("accountNum"))) return a;
        return null;
    }

    static String md5(String pwd) {
        return MD5.getMD5Str(pwd).toLowerCase();
    }

    private AccountLoginActivity openLogin() {
        AccountApi.startLogin(host, this.<Account>callback("login"));
        return next(host, AccountLoginActivity.class);
    }

    private AccountLoginActivity login(String user, String pwd) throws Exception {
        AccountLoginActivity login = openLogin();
        type(login, R.id.et_username, user);
        type(login, R.id.et_password, pwd);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** Good credentials open the bind step; when it completes the account is cached and reported. */
    private void completeLogin(AccountLoginActivity login) throws Exception {
        // The credential check is asynchronous, so this waits until the login screen has started
        // its next screen before taking it.
        Backend.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        AddBindInfoActivity bind = next(login, AddBindInfoActivity.class);
        awaitFinish(bind);
        // Handing the bind result back is what makes the login screen finish and report success.
        returnResult(login, bind);
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginCachesTheAccountAndReportsIt() throws Exception {
        Robolectric.buildActivity(AccountLoginGuideActivity.class).setup();
        assertEquals(AccountLoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // An empty account number is rejected before any server call, so the toast is already
        // showing without a wait.
        AccountLoginActivity login = login("", "abc123");
        assertEquals("帐号或密码错误", ShadowToast.getTextOfLatestToast());
        login = login(SEEDED, "abc999");
        awaitToast("密码错误");
        login = login("13911111111", "abc123");
        awaitToast("帐号不存在");
        assertNull(AccountApi.getAccountCache(host));

        login = login(SEEDED, "abc123");
        completeLogin(login);
        // Only one event, although login screens were opened four times: failed attempts never
        // call their callbacks.
        assertEquals("[login.success:" + SEEDED + "]", events.toString());
        Account cached = AccountApi.getAccountCache(host);
        // The cached account carries the server's profile fields, not only the credentials that
        // were typed.
        assertEquals("李明", cached.applicantName);
        assertEquals(SEEDED_ID, cached.paperworkNumber);

        // with an account cached, the guide screen opens nothing
        Robolectric.buildActivity(AccountLoginGuideActivity.class).setup();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void registrationRunsTheIdentityCheckAndRefusesATakenNumber() throws Exception {
        AccountLoginActivity login = openLogin();
        login.findViewById(R.id.tv_register).performClick();
        AccountRegisterActivity reg = next(login, AccountRegisterActivity.class);
        // The identity check comes first; the phone number given there is stored with the account,
        // as the phoneNum assertion below shows.
        identify(reg, "王芳", "140105199505052226", "13922222222");
        // Confirming the identity opens the bind step, which must finish before the form is filled
        // in.
        AddBindInfoActivity bind = next(reg, AddBindInfoActivity.class);
        awaitFinish(bind);
        type(reg, R.id.et_username, "13922222222");
        type(reg, R.id.et_password, "pass66");
        type(reg, R.id.et_confirm_password, "pass66");
        reg.findViewById(R.id.btn_regist).performClick();
        awaitToast("注册成功");
        awaitFinish(reg);
        Map<String, Object> a = serverAccount("13922222222");
        assertEquals(md5("pass66"), a.get("passWord"));
        assertEquals("王芳", a.get("applicantName"));
        assertEquals("140105199505052226", a.get("paperworkNumber"));
        assertEquals("13922222222", a.get("phoneNum"));
        // back on the login screen the new account logs in at once
        returnResult(login, reg);
        completeLogin(login);
        assertEquals("[login.success:13922222222]", events.toString());

        // another person with the same number is refused
        AccountRegisterActivity other = Robolectric.buildActivity(AccountRegisterActivity.class).setup().get();
        identify(other, "赵强", "140105198808083336", "13933333333");
        awaitFinish(next(other, AddBindInfoActivity.class));
        type(other, R.id.et_username, "13922222222");
        type(other, R.id.et_password, "pass77");
        type(other, R.id.et_confirm_password, "pass77");
        other.findViewById(R.id.btn_regist).performClick();
        awaitToast("该帐号已注册");
        // The refused registration left the first owner's password unchanged.
        assertEquals(md5("pass66"), serverAccount("13922222222").get("passWord"));

        // the same person again is told the number already registered, which goes back to login
        AccountRegisterActivity again = Robolectric.buildActivity(AccountRegisterActivity.class).setup().get();
        identify(again, "王芳", "140105199505052226", "13922222222");
        awaitFinish(next(again, AddBindInfoActivity.class));
        // This identity already has an account, so the newly typed number is ignored. The existing
        // number comes back in the result, and no account is created for the typed one.
        type(again, R.id.et_username, "13966666666");
        type(again, R.id.et_password, "pass88");
        type(again, R.id.et_confirm_password, "pass88");
        again.findViewById(R.id.btn_regist).performClick();
        awaitToast("您已注册过帐号：13922222222");
        awaitFinish(again);
        assertEquals("13922222222", shadowOf(again).getResultIntent().getStringExtra("intent_param_account_value"));
        assertNull(serverAccount("13966666666"));
    }

    @Test
    public void forgottenPasswordIsResetAfterTheIdentityCheck() throws Exception {
        seedAccount("13955555555", "first1", "周敏", "140105199707073335");
        AccountLoginActivity login = openLogin();
        login.findViewById(R.id.tv_forgetpwd).performClick();
        AccountForgetPwdActivity forget = next(login, AccountForgetPwdActivity.class);
        identify(forget, "周敏", "140105199707073335", "13955555555");
        type(forget, R.id.et_new_password, "second2");
        type(forget, R.id.et_confirm_password, "second2");
        forget.findViewById(R.id.btn_resetpwd).performClick();
        awaitToast("密码已重置，请用新密码登录");
        awaitFinish(forget);

        // After the reset the old password is refused.
        login(("13955555555"), "first1");
        awaitToast("密码错误");
        completeLogin(login("13955555555", "second2"));
        assertEquals("[login.success:13955555555]", events.toString());
    }

    @Test
    public void modifyPasswordChangesItAndClearsTheCache() throws Exception {
        seedAccount("13944444444", "oldpw11", "孙丽", "140105199404043331");
        // The cache is filled first, so the test can show that a wrong old password keeps it and a
        // successful change clears it.
        AccountApi.saveAccountCache(host, new Account("13944444444", "oldpw11"));
        AccountApi.startModifyPwd(host, this.<Account>callback("modify"));
        AccountModifyPwdActivity m = next(host, AccountModifyPwdActivity.class);
        type(m, R.id.et_old_password, "wrong11");
        type(m, R.id.et_new_password, "newpw22");
        type(m, R.id.et_confirm_password, "newpw22");
        m.findViewById(R.id.btn_modify_pwd).performClick();
        awaitToast("原密码错误");
        assertNotNull(AccountApi.getAccountCache(host));

        type(m, R.id.et_old_password, "oldpw11");
        m.findViewById(R.id.btn_modify_pwd).performClick();
        awaitToast("密码修改成功，请重新登录");
        awaitFinish(m);
        assertEquals(md5("newpw22"), serverAccount("13944444444").get("passWord"));
        assertNull(AccountApi.getAccountCache(host));
        // A successful change reports no data, hence modify.success:null.
        assertEquals("[modify.success:null]", events.toString());
    }

    @Test
    public void accountDetailShowsTheCachedAccount() throws Exception {
        AccountDetailActivity empty = Robolectric.buildActivity(AccountDetailActivity.class).setup().get();
        // With nothing cached, the detail screen finishes at once.
        assertTrue(empty.isFinishing());

        completeLogin(login(SEEDED, "abc123"));
        AccountApi.startAccountDetail(host);
        AccountDetailActivity d = next(host, AccountDetailActivity.class);
        assertEquals(SEEDED, ((TextView) d.findViewById(R.id.tv_account)).getText().toString());
        assertEquals("李明", ((TextView) d.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(SEEDED_ID, ((TextView) d.findViewById(R.id.tv_id_card_no)).getText().toString());
        // The phone number and address come from the seeded server data; neither is typed anywhere
        // in this test.
        assertEquals("13900000001", ((TextView) d.findViewById(R.id.tv_mobilephone)).getText().toString());
        assertEquals("太原市小店区长风街1号", ((TextView) d.findViewById(R.id.tv_address)).getText().toString());
    }

    @Test
    public void bindInfoIsStoredPerDeviceAndFetchedBack() throws Exception {
        Account account = new Account();
        account.applicantName = "李明";
        account.paperworkNumber = SEEDED_ID;
        account.phoneNum = SEEDED;
        BindInfo info = new BindInfo(host, account);
        AccountApi.bindAccount(host, info, this.<BindInfo>callback("bind"));
        awaitFinish(next(host, AddBindInfoActivity.class));
        assertEquals(1, events.size());
        // Only the prefix is checked, because the id is not known in advance.
        assertTrue(events.get(0), events.get(0).startsWith("bind.success:userID="));
        boolean stored = false;
        for (Map<String, Object> b : Backend.get().table("estateBindings")) {
            // The binding must be stored under this device's number together with the ID number.
            stored |= info.bindDevNumber.equals(b.get("bindDevNumber")) && SEEDED_ID.equals(b.get("paperworkNumber"));
        }
        assertTrue(stored);

        // GetBindInfoActivity is built directly rather than through AccountApi, so the callback is
        // put in the static field that the screen reports to.
        AccountApi._callback = this.<Account>callback("get");
        awaitFinish(Robolectric.buildActivity(GetBindInfoActivity.class).setup().get());
        assertEquals("get.success:null", events.get(1));

        // failures reach fail(message): a device with no binding, a binding the server refuses
        Application app = RuntimeEnvironment.getApplication();
        // A device id with no stored binding makes the fetch fail.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("dev-unbound");
        awaitFinish(Robolectric.buildActivity(GetBindInfoActivity.class).setup().get());
        assertEquals("get.fail:获取证照关联信息失败", events.get(2));
        // A BindInfo built without an account has no applicantName, and the server's refusal
        // reaches fail with its message.
        AccountApi.bindAccount(host, new BindInfo(host), this.<BindInfo>callback("bind"));
        awaitFinish(next(host, AddBindInfoActivity.class));
        assertEquals("bind.fail:缺少参数 applicantName", events.get(3));
    }
}
