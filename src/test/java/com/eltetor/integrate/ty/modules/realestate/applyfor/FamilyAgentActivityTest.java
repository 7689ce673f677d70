/*
 * Drives the real-estate application flow from start to finish against the Backend tables. It
 * fakes a device id, binds and saves a current user, then adds a spouse, a child and a parent
 * through three agent forms and counts the agent rows tagged with that device id. Next it checks
 * that the agent page refuses someone the device already acts for without adding a binding.
 * Finally it submits the user's own application through RealEstateHttp and reads it back in the
 * check-details fragment. Each step depends on rows written by the one before, so the steps must
 * keep their order.
 */
package com.eltetor.integrate.ty.modules.realestate.applyfor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.Backend;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.User;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.AddApplyInfo;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.HouseListItem;
import com.eltetor.integrate.ty.common.intf.biz.RealEstateHttp;
import com.eltetor.integrate.ty.common.utils.UserUtils;
import com.eltetor.integrate.ty.modules.realestate.applyfor.fragment.RealestateCheckDetailsFragment;
import com.eltetor.integrate.ty.modules.server.AgentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** 不动产申请: family members the device acts for are added on the server; the user's application is listed with its state. */
@RunWith(RobolectricTestRunner.class)
public class FamilyAgentActivityTest {

    /**
     * Fills the name and ID fields that all three agent forms share, then taps submit. Passing 0
     * as relation skips the radio tap, which is how the missing-relation case is produced; this
     * works because generated resource ids are never 0.
     */
    private static void fill(Activity a, String name, String id, int relation) {
        ((EditText) a.findViewById(R.id.et_name)).setText(name);
        ((EditText) a.findViewById(R.id.et_idcard)).setText(id);
        if (relation != 0) a.findViewById(relation).performClick();
        a.findViewById(R.id.repose_sb).performClick();
    }

    @Test
    public void agentsAreAddedAndTheApplicationListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The phone-state permission is granted before the device id is set. Later agent rows are
        // matched on that device id.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("dev-agent");
        Backend.get();
        final User user = new User();
        user.setUserName("孙丽");
        user.setIdCard("140105199008084560");
        final RealEstateHttp http = new RealEstateHttp(app);
        Backend.bindDevice(app, user, "13600000000");
        new UserUtils(app).saveCurrentUser(user);

        FamilyAgentActivity family = Robolectric.buildActivity(FamilyAgentActivity.class).setup().get();
        // The first attempt leaves the relation unset and must stop at the toast. The second picks
        // the spouse option and is expected to finish the activity with RESULT_OK.
        fill(family, "王建国", "140105198001011233", 0);
        assertEquals("代理关系不能为空！", ShadowToast.getTextOfLatestToast());
        fill(family, "王建国", "140105198001011233", R.id.rb_spouse);
        Backend.await(family::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(family).getResultCode());

        RealestateAddUserActivity child = Robolectric.buildActivity(RealestateAddUserActivity.class).setup().get();
        // The first ID has 17 characters and is rejected with a toast. The same person with 18
        // characters goes through.
        fill(child, "王小明", "14010520100320345", R.id.rb_sonanddaught);
        assertEquals("身份证号不正确！", ShadowToast.getTextOfLatestToast());
        fill(child, "王小明", "140105201003203452", R.id.rb_sonanddaught);
        Backend.await(child::isFinishing);
        // Written with its full name because the simple name RealestateAddUserActivity in this
        // package means the class used just above, which is a different activity.
        com.eltetor.integrate.ty.modules.realestate.RealestateAddUserActivity parent =
                Robolectric.buildActivity(com.eltetor.integrate.ty.modules.realestate.RealestateAddUserActivity.class).setup().get();
        fill(parent, "孙大海", "140105195001010018", R.id.rb_parent);
        Backend.await(parent::isFinishing);
        assertTrue(parent.isFinishing());

        // Only rows whose bindDevNumber equals the fake device id are counted, so rows bound to
        // any other device are ignored. The two rejected attempts must have written nothing, which
        // leaves spouse, child and parent as the expected 3.
        int agents = 0;
        for (Map<String, Object> a : Backend.get().table("estateAgents")) {
            if ("dev-agent".equals(a.get("bindDevNumber"))) agents++;
        }
        assertEquals(3, agents);

        // The device already acts for 王建国: one tap on 提交 refuses him and binds nobody again.
        User spouse = new User();
        spouse.setUserName("王建国");
        spouse.setIdCard("140105198001011233");
        AgentActivity agent = Robolectric.buildActivity(AgentActivity.class, new Intent(app, AgentActivity.class).putExtra("intent_param_user_obj", spouse)).setup().get();
        ((EditText) agent.findViewById(R.id.time_et)).setText("30");
        // The binding count is taken before the tap, so the later assertion proves the refused
        // submit added no row.
        int bound = Backend.get().table("mineAgents").size();
        // Clearing the toast history makes the wait below end only on a toast raised by this tap,
        // not on one left over from the child form.
        ShadowToast.reset();
        agent.findViewById(R.id.submit_sb).performClick();
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("该申请人已绑定 ", ShadowToast.getTextOfLatestToast());
        assertEquals(bound, Backend.get().table("mineAgents").size());

        HouseListItem me = new HouseListItem();
        me.setVerifyName("孙丽");
        me.setPaperworkNumber("140105199008084560");
        me.setRelationShip("");
        // A one-element array serves as a flag the anonymous listener can set, since it may only
        // capture effectively final locals. The wait below ends once onSuccess sets it.
        final boolean[] applied = new boolean[1];
        http.addApplyInfoTwo(Collections.singletonList(me), "2", new RequestListener<List<AddApplyInfo>>() {
            @Override
            public void onSuccess(List<AddApplyInfo> addApplyInfos) {
                applied[0] = true;
            }

            @Override
            public void onFailure(OkHttpException e) {
            }
        });
        Backend.await(() -> applied[0]);

        // A bare AppCompatActivity hosts the fragment. commitNow attaches it synchronously, so
        // main_lv can be found straight after.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, RealestateCheckDetailsFragment.newInstance()).commitNow();
        final ListView rows = host.findViewById(R.id.main_lv);
        Backend.await(() -> rows.getAdapter().getCount() > 0);
        // populateItems lays out the list's rows so that getChildAt(0) returns a real view and not
        // null.
        shadowOf(rows).populateItems();
        assertEquals("已提交", ((TextView) rows.getChildAt(0).findViewById(R.id.item_tv_stutas)).getText().toString());
        shadowOf(rows).performItemClick(0);
        assertEquals("暂时无法查看", ShadowToast.getTextOfLatestToast());
    }
}
