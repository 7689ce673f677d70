/*
 * Runs the household declaration end to end. The device id is set and bound in the Backend's
 * estateBindings table, and an Account is cached for the same person. NationalityDocumentsActivity
 * then takes photos through its grid, is first submitted without the identity fields and refused,
 * and is then filled in and submitted, which adds a record to estateNationality. Finally the
 * status page of NationalityActivity is opened, and its first row must show that record's
 * serviceNum.
 */
package com.eltetor.integrate.ty.modules.nationality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetor.integrate.modules.account.AccountApi;
import com.eltetor.integrate.modules.account.entity.Account;
import com.eltetor.integrate.ty.Backend;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.custom.activity.PicFolderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** 户籍申报: the form with its photos is submitted and the status page lists what the server holds. */
@RunWith(RobolectricTestRunner.class)
public class NationalityActivityTest {

    @Test
    public void declarationIsSubmittedAndListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The device id is read through TelephonyManager, which needs READ_PHONE_STATE; the
        // binding row carries the same value in bindDevNumber.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("dev-nat");
        Map<String, Object> bind = new LinkedHashMap<>();
        bind.put("bindDevNumber", "dev-nat");
        bind.put("verifyName", "李秀英");
        bind.put("paperworkNumber", "140105198506152349");
        bind.put("userID", "2001");
        Backend.get().table("estateBindings").add(bind);
        Account account = new Account();
        account.applicantName = "李秀英";
        account.paperworkNumber = "140105198506152349";
        account.userID = 2001;
        AccountApi.saveAccountCache(app, account);

        // External storage is reported as mounted before the form is built, so the photo flows run
        // with a mounted card.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        final NationalityDocumentsActivity form = Robolectric.buildActivity(NationalityDocumentsActivity.class).setup().get();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GridView grid = form.findViewById(R.id.take_photo_mgv);
        // Clicking the first grid cell opens the photo popup.
        grid.performItemClick(null, 0, 0);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.album_sb).performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(PicFolderActivity.class.getName(), pick.getComponent().getClassName());
        // The album picker is started with a limit of five images.
        assertEquals(5, pick.getIntExtra("limit_num", 0));
        Intent picked = new Intent().putStringArrayListExtra("selectedImgs", new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg")));
        // Two paths come back and the grid then counts three cells: the two photos plus the cell
        // at position 2, which opens the popup again.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, picked);
        GridView photos = form.findViewById(R.id.take_photo_mgv);
        assertEquals(3, photos.getAdapter().getCount());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        photos.performItemClick(null, 2, 2);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.photograph_sb).performClick();
        Uri shot = shadowOf(form).getNextStartedActivity().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera output uri has the content scheme, so it is not a plain file path.
        assertEquals("content", shot.getScheme());

        // Submitting with the identity fields empty is refused with a failure toast.
        form.findViewById(R.id.requset_sb).performClick();
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("提交申请失败", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.myname_et)).setText("李秀英");
        ((EditText) form.findViewById(R.id.myidcard_et)).setText("140105198506152349");
        ((EditText) form.findViewById(R.id.phonenum_et)).setText("13900000000");
        ((EditText) form.findViewById(R.id.nationality_et)).setText("晋(2020)太原市不动产权第0000202号");
        form.findViewById(R.id.requset_sb).performClick();
        // Finishing marks a successful submission; the last estateNationality record holds the
        // entered card number in zjhm.
        Backend.await(form::isFinishing);
        assertTrue(form.isFinishing());
        List<Map<String, Object>> held = Backend.get().table("estateNationality");
        assertEquals("140105198506152349", held.get(held.size() - 1).get("zjhm"));

        NationalityActivity home = Robolectric.buildActivity(NationalityActivity.class).setup().get();
        // The home screen hides its top right action.
        assertEquals(View.GONE, home.findViewById(R.id.top_right_tv).getVisibility());
        home.findViewById(R.id.tosee_stata_tv).performClick();
        // Idling lets the tab switch settle; the status list is the main_lv inside pager item 1,
        // and it fills later from the Backend.
        ShadowLooper.idleMainLooper();
        android.support.v4.view.ViewPager pager = home.findViewById(R.id.vpager);
        final ListView status = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.main_lv);
        Backend.await(() -> status.getAdapter().getCount() > 0);
        // populateItems lays out the ListView rows, so getChildAt(0) returns a real row view.
        shadowOf(status).populateItems();
        assertEquals(held.get(held.size() - 1).get("serviceNum"),
                ((TextView) status.getChildAt(0).findViewById(R.id.item_tv_requsetnum)).getText().toString());
    }
}
