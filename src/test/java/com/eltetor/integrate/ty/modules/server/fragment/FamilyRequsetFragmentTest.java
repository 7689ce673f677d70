/*
 * Checks how FamilyRequsetFragment responds to its submit button, depending on the user's own
 * application in the backend's estateApplies table. The first test binds a device to a user,
 * caches a matching account and adds one application row. It then calls submitWith three times,
 * each time rewriting that row's status and finish time and opening a new host. submitWith returns
 * either the started activity's class name or the latest toast, so each case can be asserted as
 * one string. The second test clears the account cache and expects a failure toast once the
 * fragment opens.
 */
package com.eltetor.integrate.ty.modules.server.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.widget.ListView;

import com.eltetor.integrate.modules.account.AccountApi;
import com.eltetor.integrate.modules.account.entity.Account;
import com.eltetor.integrate.ty.Backend;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.User;
import com.eltetor.integrate.ty.modules.server.RequsetDocumentsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/** A new request is refused while the own application is open or finished less than 30 days ago. */
@RunWith(RobolectricTestRunner.class)
public class FamilyRequsetFragmentTest {

    /**
     * Changes the given row in place and builds a new host activity and fragment on each call.
     * Every case therefore starts from a fragment that reads the row's current values.
     */
    private static String submitWith(String status, long doneDaysAgo, Map<String, Object> apply) throws Exception {
        apply.put("status", status);
        // Days become milliseconds before now; 5 days is 432000000 ms. The L suffix keeps the
        // product a long, since 40 days is 3456000000 ms, which is beyond int range.
        apply.put("successTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - doneDaysAgo * 86400000L)));
        // Clears toasts from earlier calls, so a stale message is never returned as this call's
        // result.
        ShadowToast.reset();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views can be looked up on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, FamilyRequsetFragment.newInstance()).commitNow();
        final ListView people = host.findViewById(R.id.main_lv);
        // The submit click is made only after the people list has loaded, as shown by a non-empty
        // adapter.
        Backend.await(() -> people.getAdapter().getCount() > 0);
        host.findViewById(R.id.btn_submit_application).performClick();
        // A started activity takes precedence; when one exists, the toast is not consulted.
        if (shadowOf(host).peekNextStartedActivity() != null) {
            return shadowOf(host).getNextStartedActivity().getComponent().getClassName();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void ownApplicationGatesANewRequest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("dev-gate");
        Backend.get();
        final User user = new User();
        user.setUserName("周平");
        user.setIdCard("140105199505055672");
        Backend.bindDevice(app, user, "13500000000");
        Account account = new Account();
        account.applicantName = "周平";
        account.paperworkNumber = "140105199505055672";
        // The user's id must be numeric text at this point, or Integer.valueOf throws
        // NumberFormatException.
        account.userID = Integer.valueOf(user.getId());
        AccountApi.saveAccountCache(app, account);
        Map<String, Object> apply = new LinkedHashMap<>();
        apply.put("requirmentID", "R950");
        apply.put("applicantName", "周平");
        apply.put("paperworkNumber", "140105199505055672");
        apply.put("userID", user.getId());
        apply.put("family", new ArrayList<>());
        // This single row is shared by every submitWith call below, and each call rewrites its
        // status and successTime.
        Backend.get().table("estateApplies").add(apply);

        // Status 2 with a finish time of now gets the in-progress message.
        assertEquals("您的申请正在办理中，请勿重复提交", submitWith("2", 0, apply));
        // Status 3 finished 5 days ago falls inside the 30-day window.
        assertEquals("您的申请已办结，30天内将不能提交申请", submitWith("3", 5, apply));
        // Status 3 finished 40 days ago falls outside it, so the documents screen is started
        // instead of a toast being shown.
        assertEquals(RequsetDocumentsActivity.class.getName(), submitWith("3", 40, apply));
    }

    @Test
    public void withoutAnAccountTheFragmentOpensAndReportsTheFailedQuery() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("dev-no-account");
        Backend.get();
        // With no cached account, the fragment's data query is expected to fail and report it by
        // toast.
        AccountApi.clearAccountCache(app);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, FamilyRequsetFragment.newInstance()).commitNow();
        // Reaching the end means the fragment opened without throwing and the failure toast
        // appeared.
        Backend.await(() -> "数据获取失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
