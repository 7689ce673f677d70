/*
 * Checks that the title bar's right action in AddressListActivity starts AddressDetailActivity,
 * whose form has the detail field. It also checks that AddressChooseAlertDialog, shown over that
 * list screen, reports confirm and clear to its DialogListener, each followed by a dismiss.
 */
package com.eltetor.integrate.ty.modules.mine.address;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.eltetor.integrate.ty.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Addresses: the list's "新增" opens the detail form; the area picker dialog reports its buttons. */
@RunWith(RobolectricTestRunner.class)
public class AddressListActivityTest {

    @Test
    public void addOpensTheDetailForm() {
        Activity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        list.findViewById(R.id.title_bar).findViewById(R.id.top_right_tv).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(AddressDetailActivity.class.getName(), intent.getComponent().getClassName());

        Activity detail = Robolectric.buildActivity(AddressDetailActivity.class, intent).setup().get();
        assertNotNull(detail.findViewById(R.id.et_address_modify_detail));
    }

    @Test
    public void areaPickerReportsConfirmAndClear() {
        Activity host = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        // The listener records calls in order, so both the button event and the dismissal that
        // follows it can be asserted.
        final List<String> events = new ArrayList<>();
        // The picker is built with initial names for its three levels.
        AddressChooseAlertDialog picker = new AddressChooseAlertDialog("山西", "太原", "小店区");
        AddressChooseAlertDialog.DialogListener listener = new AddressChooseAlertDialog.DialogListener() {
            public void onConfirmed() { events.add("confirmed"); }
            public void onCanceled() { events.add("canceled"); }
            public void onDismissed() { events.add("dismissed"); }
            public void onCleared() { events.add("cleared"); }
        };
        // showAddressDialog returns the dialog it shows, so its buttons can be clicked directly.
        Dialog dialog = picker.showAddressDialog(host, true, listener);
        dialog.findViewById(R.id.btn_dialog_confirm_btn).performClick();
        // Dialog dismissal is delivered through a handler message, so idling the main looper lets
        // the dismiss callback run before the events are read.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals("[confirmed, dismissed]", events.toString());
        // no area list was loaded, so nothing was picked
        assertNull(picker.getAddress());

        // Cleared so that only the second showing's events are compared; the same picker is shown
        // again.
        events.clear();
        dialog = picker.showAddressDialog(host, true, listener);
        dialog.findViewById(R.id.tv_clear).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("[cleared, dismissed]", events.toString());
    }
}
