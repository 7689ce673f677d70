/*
 * Exercises the real estate request flow for one bound device. A user is bound, an agent person is
 * added through RealEstateHttp, and an Account is cached for the user. The first page of
 * RealestateActivity then lists the user and that person; ticking the person changes the count on
 * the submit button, and submitting starts RequsetDocumentsActivity with both as HouseListItem
 * extras. The test also adds a third person through RealestateAddUserActivity and checks that the
 * list rebuilds, that the title action of ApplyforActivity opens FamilyAgentActivity, that
 * RealestateRequsetListFragment lists three people and starts a single request, and that
 * RealestateTransactActivity loads transactUrl.
 */
package com.eltetor.integrate.ty.modules.realestate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetor.integrate.modules.account.AccountApi;
import com.eltetor.integrate.modules.account.entity.Account;
import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.Backend;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.User;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.HouseListItem;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.Info;
import com.eltetor.integrate.ty.common.intf.biz.RealEstateHttp;
import com.eltetor.integrate.ty.common.utils.UserUtils;
import com.eltetor.integrate.ty.modules.realestate.applyfor.ApplyforActivity;
import com.eltetor.integrate.ty.modules.realestate.applyfor.FamilyAgentActivity;
import com.eltetor.integrate.ty.modules.realestate.applyfor.fragment.RealestateRequsetListFragment;
import com.eltetor.integrate.ty.modules.realestate.transact.RealestateTransactActivity;
import com.eltetor.integrate.ty.modules.server.RequsetDocumentsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** 不动产申请: the request pages list the user and the people the device acts for; a family request carries the chosen ones. */
@RunWith(RobolectricTestRunner.class)
public class RealestateActivityTest {

    @Test
    public void familyRequestCarriesTheChosenPeople() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("dev-estate");
        Backend.get();
        final User user = new User();
        user.setUserName("刘强");
        user.setIdCard("140105197203037891");
        final RealEstateHttp http = new RealEstateHttp(app);
        // No id is set on user before this call, yet user.getId() is read below, so binding is
        // what gives the user its id.
        Backend.bindDevice(app, user, "13800000000");
        // A single-element array lets the anonymous listener set a flag that the lambda passed to
        // await can read.
        final boolean[] added = new boolean[1];
        // Only onSuccess sets the flag, so the wait below ends only when the agent person was
        // added.
        http.addAgentInfo("3", "李秀英", "140105198506152349", "1", "99", "0", " ", " ", " ", " ", " ", " ", new RequestListener<List<Info>>() {
            @Override
            public void onSuccess(List<Info> infos) {
                added[0] = true;
            }

            @Override
            public void onFailure(OkHttpException e) {
            }
        });
        Backend.await(() -> added[0]);
        Account account = new Account();
        account.applicantName = "刘强";
        account.paperworkNumber = "140105197203037891";
        // userID comes from the id the bound user received.
        account.userID = Integer.valueOf(user.getId());
        AccountApi.saveAccountCache(app, account);

        RealestateActivity home = Robolectric.buildActivity(RealestateActivity.class).setup().get();
        ViewPager pager = home.findViewById(R.id.vpager);
        final ListView people = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.main_lv);
        // Two rows: the account holder first and the added person at index 1.
        Backend.await(() -> people.getAdapter().getCount() == 2);
        // populateItems lays out the rows, so getChildAt(1) returns the added person's view.
        shadowOf(people).populateItems();
        assertEquals("李秀英", ((TextView) people.getChildAt(1).findViewById(R.id.name_tv)).getText().toString());
        people.getChildAt(1).findViewById(R.id.family_item_cbx).performClick();
        Button submit = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.btn_submit_application);
        // With the added person ticked, the label shows a count of 2.
        assertEquals("提交家庭申请(2)", submit.getText().toString());
        submit.performClick();
        Intent request = shadowOf(home).getNextStartedActivity();
        assertEquals(RequsetDocumentsActivity.class.getName(), request.getComponent().getClassName());
        // The family extra lists the chosen people in row order; index 1 is the added person, with
        // relationship 0.
        ArrayList<HouseListItem> chosen = request.getParcelableArrayListExtra("family");
        assertEquals("140105198506152349", chosen.get(1).getPaperworkNumber());
        assertEquals("0", chosen.get(1).getRelationShip());

        home.findViewById(R.id.tosee_stata_tv).performClick();
        // The status link switches the pager to page 1.
        assertEquals(1, pager.getCurrentItem());
        home.findViewById(R.id.title_topview).findViewById(R.id.top_right_tv).performClick();
        Intent addUser = shadowOf(home).getNextStartedActivity();
        assertEquals(RealestateAddUserActivity.class.getName(), addUser.getComponent().getClassName());
        final RealestateAddUserActivity add = Robolectric.buildActivity(RealestateAddUserActivity.class, addUser).setup().get();
        ((EditText) add.findViewById(R.id.et_name)).setText("孙大海");
        ((EditText) add.findViewById(R.id.et_idcard)).setText("140105195001010018");
        // rb_parent sets the relationship for the new person before saving.
        add.findViewById(R.id.rb_parent).performClick();
        add.findViewById(R.id.repose_sb).performClick();
        Backend.await(add::isFinishing);
        // The add screen's result is handed to home manually, since Robolectric does not route
        // results between separately built activities.
        shadowOf(home).receiveResult(addUser, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        ShadowLooper.idleMainLooper();
        // The first page's list is looked up again after the result, because the rebuilt page may
        // hold a new view.
        final ListView rebuilt = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.main_lv);
        Backend.await(() -> rebuilt.getAdapter().getCount() == 3);
        home.findViewById(R.id.tosee_stata_tv).performClick();

        ApplyforActivity applyfor = Robolectric.buildActivity(ApplyforActivity.class).setup().get();
        applyfor.findViewById(R.id.title_topview).findViewById(R.id.top_right_tv).performClick();
        assertEquals(FamilyAgentActivity.class.getName(), shadowOf(applyfor).getNextStartedActivity().getComponent().getClassName());

        // The user is saved as current before the fragment is attached, and the fragment's loading
        // later updates this cached user.
        new UserUtils(app).saveCurrentUser(user);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist for the lookups that
        // follow.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, RealestateRequsetListFragment.newInstance()).commitNow();
        final ListView listed = host.findViewById(R.id.main_lv);
        Backend.await(() -> listed.getAdapter().getCount() == 3);
        assertEquals(3, listed.getAdapter().getCount());
        // After the list loads, the cached user holds an apply status of 0.
        assertEquals("0", new UserUtils(app).getCurrentUser().getEstatelApplyStatus());
        host.findViewById(R.id.btn_submit_application).performClick();
        Intent single = shadowOf(host).getNextStartedActivity();
        assertEquals(RequsetDocumentsActivity.class.getName(), single.getComponent().getClassName());

        RealestateTransactActivity transact = Robolectric.buildActivity(RealestateTransactActivity.class).setup().get();
        // launchUrl is read by reflection and must equal the transactUrl string resource.
        assertEquals(transact.getString(R.string.transactUrl), ReflectionHelpers.getField(transact, "launchUrl"));
    }
}
