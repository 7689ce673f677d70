/*
 * Walks one applicant through the property-certificate request, from device binding to the listed
 * application. The device gets the phone-state permission and a fixed id, and Backend.bindDevice
 * ties the user to it; user.getId() is read only after that call. A submit with an empty cached
 * account must fail first. After that, ApplyforActivity's request tab opens the form, the form is
 * submitted with a two-person family and the stored record is checked in Backend's estateApplies
 * table. Finally the form's result is fed back so that the status tab shows the new entry.
 */
package com.eltetor.integrate.ty.modules.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetor.integrate.modules.account.AccountApi;
import com.eltetor.integrate.modules.account.entity.Account;
import com.eltetor.integrate.ty.Backend;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.User;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.HouseListItem;
import com.eltetor.integrate.ty.modules.realestate.applyfor.ApplyforActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** 申请房产证明: the family request is submitted with its members, refused without an applicant, and then shown on the status tab. */
@RunWith(RobolectricTestRunner.class)
public class RequsetDocumentsActivityTest {

    /**
     * Builds one family entry; relation holds the code stored on the entry, left empty here for
     * the applicant.
     */
    private static HouseListItem person(String name, String id, String relation) {
        HouseListItem p = new HouseListItem();
        p.setVerifyName(name);
        p.setPaperworkNumber(id);
        p.setRelationShip(relation);
        return p;
    }

    /**
     * The submit button asks for confirmation first; this presses the positive button of the
     * latest dialog, which must be an AlertDialog or the cast fails.
     */
    private static void agree() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void familyRequestIsSubmittedAndListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // READ_PHONE_STATE is granted so that the app can read the device id set on the next line.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("dev-req");
        Backend.get();
        User user = new User();
        user.setUserName("赵敏");
        user.setIdCard("140105201003203452");
        Backend.bindDevice(app, user, "13700000000");

        Account nameless = new Account();
        // An Account with no fields set is cached, so the first form has no applicant and its
        // submit must end in 申请失败.
        AccountApi.saveAccountCache(app, nameless);
        RequsetDocumentsActivity refused = Robolectric.buildActivity(RequsetDocumentsActivity.class).setup().get();
        refused.findViewById(R.id.requset_sb).performClick();
        agree();
        // The toast may come later than the click, so the test waits for any toast before
        // comparing its text.
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("申请失败", ShadowToast.getTextOfLatestToast());

        Account account = new Account();
        account.applicantName = "赵敏";
        account.paperworkNumber = "140105201003203452";
        // userID carries the id the user has once bindDevice has run.
        account.userID = Integer.valueOf(user.getId());
        AccountApi.saveAccountCache(app, account);
        ApplyforActivity applyfor = Robolectric.buildActivity(ApplyforActivity.class).setup().get();
        // Both tab fragments are private fields of ApplyforActivity, reached by name through
        // reflection, so renaming them breaks this test.
        Fragment request = ReflectionHelpers.getField(applyfor, "familyRequsetFragment");
        Fragment status = ReflectionHelpers.getField(applyfor, "seestataFragment");
        final ListView people = request.getView().findViewById(R.id.main_lv);
        // The family list is filled asynchronously; the submit button is pressed only once the
        // list has a row.
        Backend.await(() -> people.getAdapter().getCount() > 0);
        request.getView().findViewById(R.id.btn_submit_application).performClick();
        // The request tab starts the form for a result, and this intent is kept so the result can
        // be delivered back later.
        Intent asked = shadowOf(applyfor).getNextStartedActivityForResult().intent;
        assertEquals(RequsetDocumentsActivity.class.getName(), asked.getComponent().getClassName());

        ArrayList<HouseListItem> family = new ArrayList<>();
        family.add(person("赵敏", "140105201003203452", ""));
        family.add(person("王建国", "140105198001011233", "2"));
        // The family is passed as the parcelable list extra named family.
        Intent it = new Intent(app, RequsetDocumentsActivity.class).putParcelableArrayListExtra("family", family);
        final RequsetDocumentsActivity form = Robolectric.buildActivity(RequsetDocumentsActivity.class, it).setup().get();
        ListView members = form.findViewById(R.id.request_lv);
        // populateItems creates the adapter's rows as child views so that getChildAt(0) can be
        // read.
        shadowOf(members).populateItems();
        // Two entries go in but one row is expected, and it shows the relative whose code 2
        // appears as 父母.
        assertEquals(1, members.getAdapter().getCount());
        assertEquals("父母", ((TextView) members.getChildAt(0).findViewById(R.id.title_tv)).getText().toString());
        form.findViewById(R.id.requset_sb).performClick();
        agree();
        // Finishing the form marks a successful submit, and the stored record is read only after
        // that.
        Backend.await(form::isFinishing);
        assertTrue(form.isFinishing());
        List<Map<String, Object>> held = Backend.get().table("estateApplies");
        // The new application is taken to be the last row of estateApplies.
        Map<String, Object> last = held.get(held.size() - 1);
        assertEquals("140105201003203452", last.get("paperworkNumber"));
        // The form is expected to send purpose 7 and to store each family member under name.
        assertEquals("7", last.get("purpose"));
        assertEquals("王建国", ((Map<?, ?>) ((List<?>) last.get("family")).get(0)).get("name"));

        // Back on the applications screen, the status tab shows the new application at once.
        shadowOf(applyfor).receiveResult(asked, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        // Delivering the result is expected to switch the pager to index 1, the status tab.
        assertEquals(1, ((ViewPager) applyfor.findViewById(R.id.vpager)).getCurrentItem());
        final ListView rows = status.getView().findViewById(R.id.main_lv);
        // The status list reloads asynchronously, so the wait is for a first row that names 王建国,
        // not just for any row.
        Backend.await(() -> rows.getAdapter().getCount() > 0 && rows.getAdapter().getItem(0).toString().contains("王建国"));
        shadowOf(rows).populateItems();
        assertEquals("已提交", ((TextView) rows.getChildAt(0).findViewById(R.id.item_tv_stutas)).getText().toString());
        // The names column joins the applicant and the family with a comma, applicant first.
        assertEquals("赵敏,王建国", ((TextView) rows.getChildAt(0).findViewById(R.id.item_tv_name)).getText().toString());
    }
}
