/*
 * Walks the hotline screens from the type list to a hotline list to a detail screen. At each step
 * the test checks the intent that was started and feeds it into the next activity. The detail
 * screen is checked for a call intent to the hotline's number and for a jump to the message
 * screen, with the call permission granted beforehand.
 */
package com.eltetor.integrate.ty.modules.interaction;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.eltetor.integrate.sdk.common.component.refreshlv.YListView;
import com.eltetor.integrate.ty.Backend;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.HotLine;
import com.eltetor.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 热线专区: the server's hotline types, the hotlines of one, and one hotline called or messaged. */
@RunWith(RobolectricTestRunner.class)
public class HotlineActivityTest {

    @Test
    public void listsTypesAndCallsOrMessagesAHotline() {
        StubServer server = Backend.get();
        HotlineActivity activity = Robolectric.buildActivity(HotlineActivity.class).setup().get();
        RecyclerView types = activity.findViewById(R.id.main_rv);
        int count = server.table("interactionHotlineTypes").size();
        // Both conditions are needed, because the item count can be reached before the holder at
        // position 1 has been laid out.
        Backend.await(() -> types.getAdapter().getItemCount() == count && types.findViewHolderForAdapterPosition(1) != null);
        RecyclerView.ViewHolder second = types.findViewHolderForAdapterPosition(1);
        assertEquals("紧急求助类", ((TextView) second.itemView.findViewById(R.id.name_tv)).getText().toString());
        second.itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The type is passed by its name in the hotline_type extra.
        assertEquals("紧急求助类", intent.getStringExtra("hotline_type"));

        HotlineListActivity listActivity = Robolectric.buildActivity(HotlineListActivity.class, intent).setup().get();
        YListView list = listActivity.findViewById(R.id.main_ylv);
        Backend.await(() -> Backend.rows(list) == 10);
        // Await.text indexes rows without the headers, while Await.click adds the header count, so
        // both calls address the same hotline.
        assertEquals("110", Await.text(list, 1, R.id.hotline_phone_tv));
        Await.click(list, 1);
        intent = shadowOf(listActivity).getNextStartedActivity();
        assertEquals("报警电话", ((HotLine) intent.getParcelableExtra("hotLineChild")).getTitle());

        // Granted before the detail screen is built, so the click on hotline_layout can start a
        // call intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        HotlineDetailActivity detail = Robolectric.buildActivity(HotlineDetailActivity.class, intent).setup().get();
        assertEquals("报警电话", ((TextView) detail.findViewById(R.id.top_title_tv)).getText().toString());
        detail.findViewById(R.id.hotline_layout).performClick();
        // The call intent may be started after the click returns, so the test waits for it to
        // appear in the queue.
        Backend.await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:110", call.getDataString());
        detail.findViewById(R.id.message_layout).performClick();
        assertEquals(HotlineMessageActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // Checks only that the message screen can be set up without any intent extras.
        Robolectric.buildActivity(HotlineMessageActivity.class).setup();
    }
}
