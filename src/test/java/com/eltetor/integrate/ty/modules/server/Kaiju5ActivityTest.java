/*
 * Seeds a finished application for the bound user straight into the estateApplies table and caches
 * a matching Account. It then hosts SeestataFragment so the list shows that application. Tapping
 * the row is expected to start Kaiju5Activity, and building that activity from the same intent
 * must leave its PDF view with one page.
 */
package com.eltetor.integrate.ty.modules.server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetor.integrate.modules.account.AccountApi;
import com.eltetor.integrate.modules.account.entity.Account;
import com.eltetor.integrate.ty.Backend;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.User;
import com.eltetor.integrate.ty.modules.server.fragment.SeestataFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/** 证照 PDF: a finished application on the status page opens its certificate, a PDF the viewer counts. */
@RunWith(RobolectricTestRunner.class)
public class Kaiju5ActivityTest {

    @Test
    public void finishedApplicationShowsItsCertificate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("dev-pdf");
        Backend.get();
        final User user = new User();
        user.setUserName("王建国");
        user.setIdCard("140105198001011233");
        Backend.bindDevice(app, user, "13800000000");
        // userID ties the row to the user just bound, and the list should label the row with
        // status "3" as 已办结.
        Map<String, Object> done = new LinkedHashMap<>();
        done.put("requirmentID", "R900");
        done.put("applicantName", "王建国");
        done.put("paperworkNumber", "140105198001011233");
        done.put("userID", user.getId());
        done.put("family", new ArrayList<>());
        done.put("status", "3");
        done.put("successTime", "2019-03-15 10:00:00");
        Backend.get().table("estateApplies").add(done);
        // The cached account repeats the row's name, ID number and user id.
        Account account = new Account();
        account.applicantName = "王建国";
        account.paperworkNumber = "140105198001011233";
        account.userID = Integer.valueOf(user.getId());
        AccountApi.saveAccountCache(app, account);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so main_lv exists when it is looked up
        // straight after.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, SeestataFragment.newInstance()).commitNow();
        final ListView rows = host.findViewById(R.id.main_lv);
        Backend.await(() -> rows.getAdapter().getCount() > 0);
        shadowOf(rows).populateItems();
        assertEquals("已办结", ((TextView) rows.getChildAt(0).findViewById(R.id.item_tv_stutas)).getText().toString());
        shadowOf(rows).performItemClick(0);
        // The certificate intent may not be there at once, so the test peeks until an intent
        // appears and only then pops it.
        Backend.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent show = shadowOf(host).getNextStartedActivity();
        assertEquals(Kaiju5Activity.class.getName(), show.getComponent().getClassName());

        Kaiju5Activity pdf = Robolectric.buildActivity(Kaiju5Activity.class, show).setup().get();
        // pageCount is a private field of the PDF view, read by reflection; 1 is expected for this
        // certificate.
        assertEquals(1, (int) ReflectionHelpers.getField(pdf.findViewById(R.id.pdfView), "pageCount"));
    }
}
