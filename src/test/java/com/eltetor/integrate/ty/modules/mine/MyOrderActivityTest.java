/*
 * Checks that MyOrderActivity's rows open the appointment and train order screens, each showing
 * ten rows.
 */
package com.eltetor.integrate.ty.modules.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.eltetor.integrate.ty.Backend.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Orders: MyOrderActivity opens the appointment and train order lists. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    private static Activity open(Activity from, int row, Class<?> expected) {
        from.findViewById(row).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // expected is a Class<?>, narrowed with asSubclass, which throws if the class is not an
        // Activity.
        return Robolectric.buildActivity(expected.asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void ordersOpenTheirLists() {
        Activity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        Activity appoint = open(orders, R.id.appoint_crv, OrderAppointActivity.class);
        // The appointment screen's title is 预约挂号.
        assertEquals("预约挂号", ((TextView) appoint.findViewById(R.id.top_title_tv)).getText().toString());
        assertEquals(10, rows(appoint.findViewById(R.id.main_ylv)));
        Activity train = open(orders, R.id.train_crv, OrderTrainActivity.class);
        assertEquals(10, rows(train.findViewById(R.id.main_ylv)));
    }
}
