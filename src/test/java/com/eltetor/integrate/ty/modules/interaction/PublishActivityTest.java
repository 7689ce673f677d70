/*
 * Publishes one feedback item with a type, a title, a picked photo and the device's address,
 * checking each input through the screen. The shadow geocoder returns one fixed address line for
 * any coordinates, and the location manager is given an enabled GPS provider with a last known
 * fix, so the address field fills in without a real device. The test picks the second type from a
 * popup and adds a photo through the album result. It then submits three times: without the clause
 * agreed, with empty content, and complete. Only the last submission adds a table row, and its
 * fields are compared with what was entered.
 */
package com.eltetor.integrate.ty.modules.interaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetor.integrate.ty.Backend;
import com.eltetor.integrate.ty.R;
import com.eltetor.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** 点我反馈: a type from the server, text, a picked photo and the device's address are uploaded. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PublishActivityTest.StreetGeocoder.class)
public class PublishActivityTest {

    /** The device's geocoder: every place is on one street. */
    @Implements(Geocoder.class)
    public static class StreetGeocoder {
        /**
         * Stands in for Geocoder.getFromLocation for this test class. It ignores the coordinates
         * and maxResults, so every lookup returns the same single address.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setAddressLine(0, "太原市小店区长风街8号");
            return Collections.singletonList(address);
        }
    }

    @Test
    public void publishesWithTypePhotoAndLocationAndRefusesEmptyText() throws Exception {
        StubServer server = Backend.get();
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the activity is built, so the location and photo steps below run with
        // these four permissions held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(37.87);
        here.setLongitude(112.55);
        here.setTime(System.currentTimeMillis());
        // This fix is what the geocoder shadow turns into the address that the test awaits below.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        PublishActivity activity = Robolectric.buildActivity(PublishActivity.class).setup().get();
        TextView type = activity.findViewById(R.id.type_tv);
        TextView location = activity.findViewById(R.id.location_tv);
        // Both fields fill in asynchronously: the default type comes from the server, and the
        // address comes from the location.
        Backend.await(() -> "城市管理".equals(type.getText().toString()));
        Backend.await(() -> "太原市小店区长风街8号".equals(location.getText().toString()));

        activity.findViewById(R.id.type_layout).performClick();
        ListView types = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        // Position 1 in the popup list is the second type. The published row later records it as
        // feedbackTypeId "2".
        types.performItemClick(null, 1, 1);
        assertEquals("交通出行", type.getText().toString());

        GridView photos = activity.findViewById(R.id.take_photo_mgv);
        // Item 0 of the grid opens a popup. Its album button starts the image picker for a result.
        photos.performItemClick(null, 0, 0);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.album_sb).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The picker is asked for at most 3 images through limit_num.
        assertEquals(3, pick.intent.getIntExtra("limit_num", 0));
        File photo = File.createTempFile("street", ".jpg");
        // The test never inspects the file's bytes; only its path is handed back as the picked
        // image.
        Files.write(photo.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        ArrayList<String> picked = new ArrayList<>(Collections.singletonList(photo.getPath()));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectedImgs", picked));
        // One picked photo plus item 0 gives 2 grid items.
        assertEquals(2, photos.getAdapter().getCount());

        List<Map<String, Object>> all = server.table("interactionFeedback");
        int before = all.size();
        ((EditText) activity.findViewById(R.id.title_et)).setText("井盖缺失");
        activity.findViewById(R.id.top_right_tv).performClick();
        // The clause has to be agreed before anything else. This refusal is immediate, so the
        // toast is read without waiting.
        assertEquals("请先同意条款", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.clause_layout).performClick();
        activity.findViewById(R.id.top_right_tv).performClick();
        // With the clause agreed and the content empty, the refusal arrives asynchronously as a
        // toast that starts with failure and contains the server's message. Nothing is stored.
        Backend.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("failure"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("反馈内容不能为空"));
        assertFalse(activity.isFinishing());
        assertEquals(before, all.size());

        ((EditText) activity.findViewById(R.id.content_et)).setText("长风街8号门口的井盖丢了");
        activity.findViewById(R.id.top_right_tv).performClick();
        Backend.await(activity::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // all is the same list object read before the submissions, and it grows by one, so the new
        // row is its last entry.
        Map<String, Object> published = all.get(all.size() - 1);
        assertEquals(before + 1, all.size());
        assertEquals("2", published.get("feedbackTypeId"));
        assertEquals("井盖缺失", published.get("title"));
        assertEquals("长风街8号门口的井盖丢了", published.get("content"));
        // gePosition holds the address line from the geocoder, and imageUrls has one entry for the
        // one picked photo.
        assertEquals("太原市小店区长风街8号", published.get("gePosition"));
        assertEquals(1, ((List<?>) published.get("imageUrls")).size());
    }
}
