/*
 * Follows the pre-check screens in order, feeding each captured intent into the next built
 * activity so extras flow as they would on a device. The business label chosen on the select
 * screen must reach the detail screen's sub-title.
 */
package com.eltetor.integrate.ty.modules.server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 资料预审: notice -> business choice -> detail -> upload -> success. */
@RunWith(RobolectricTestRunner.class)
public class DataPreActivityTest {

    @Test
    public void preCheckGoesFromNoticeToSuccess() {
        DataPreActivity notice = Robolectric.buildActivity(DataPreActivity.class).setup().get();
        notice.findViewById(R.id.btn_next_step).performClick();
        Intent next = shadowOf(notice).getNextStartedActivity();
        assertEquals(DataPreSelectActivity.class.getName(), next.getComponent().getClassName());

        DataPreSelectActivity select = Robolectric.buildActivity(DataPreSelectActivity.class, next).setup().get();
        // The first tap expands the first section. Its child row then starts the detail screen
        // with the label in the orderItem extra.
        select.findViewById(R.id.first_layout).performClick();
        assertEquals(android.view.View.VISIBLE, select.findViewById(R.id.first_content_layout).getVisibility());
        select.findViewById(R.id.first_2_layout).performClick();
        next = shadowOf(select).getNextStartedActivity();
        assertEquals("存量房买卖（二手房过户）", next.getStringExtra("orderItem"));

        DataPreDetailActivity detail = Robolectric.buildActivity(DataPreDetailActivity.class, next).setup().get();
        // The label is read from the sub_content_tv inside the compound order_item_crv view, not
        // from a top-level view.
        TextView sub = detail.findViewById(R.id.order_item_crv).findViewById(R.id.sub_content_tv);
        assertEquals("存量房买卖（二手房过户）", sub.getText().toString());
        detail.findViewById(R.id.btn_next_step).performClick();
        next = shadowOf(detail).getNextStartedActivity();
        assertEquals(DataPreUpActivity.class.getName(), next.getComponent().getClassName());

        DataPreUpActivity up = Robolectric.buildActivity(DataPreUpActivity.class, next).setup().get();
        up.findViewById(R.id.submit_sb).performClick();
        next = shadowOf(up).getNextStartedActivity();
        assertEquals(DataPreSuccessActivity.class.getName(), next.getComponent().getClassName());
        // Only set up: the test passes if the success screen builds without throwing.
        Robolectric.buildActivity(DataPreSuccessActivity.class, next).setup();
    }
}
