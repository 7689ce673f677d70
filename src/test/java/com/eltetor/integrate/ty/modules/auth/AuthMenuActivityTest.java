/*
 * Builds AuthMenuActivity and checks its two kinds of entries. The RecyclerView rows are clicked
 * in order, and each must start its listed activity with a plain start. The GridView items must
 * start theirs for a result, with request code 11. Every check takes the next intent from the
 * shadow's queue of started activities, so clicks must follow the same order as the expected
 * targets. Last, a result delivered back to the menu must close it with result code 1.
 */
package com.eltetor.integrate.ty.modules.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.modules.auth.wxhs.WxhsActivity;
import com.eltetor.integrate.ty.modules.main.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AuthMenuActivityTest {

    @Test
    public void listsTheWaysAndOpensEach() {
        AuthMenuActivity activity = Robolectric.buildActivity(AuthMenuActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        RecyclerView menu = activity.findViewById(R.id.menu_rv);
        // The expected target for each row, in adapter order. The row count must equal the array
        // length, so a new row needs its class added here.
        Class<?>[] targets = {GuoZhengTong111Activity.class, GuoZhengTong1Activity.class, GuoZhengTong11Activity.class,
                TongLianAuth1Activity.class, IDCardAuth1Activity.class, IDCardDistinguishActivity.class,
                FundAuth1Activity.class, SocialSecurityAuth1Activity.class};
        assertEquals(targets.length, menu.getAdapter().getItemCount());
        for (int i = 0; i < targets.length; i++) {
            // Returns null for a row that is not bound, so this loop relies on all eight rows
            // being laid out at once.
            RecyclerView.ViewHolder holder = menu.findViewHolderForAdapterPosition(i);
            // Row labels come from AuthMenuActivity.topItemNames at the same index.
            assertEquals(AuthMenuActivity.topItemNames[i], ((TextView) holder.itemView.findViewById(R.id.item_tv)).getText().toString());
            holder.itemView.performClick();
            assertEquals(targets[i].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        }
        // Each entry is {grid id, item position, expected class}; the senior grid is checked at
        // positions 0, 1 and 2.
        Object[][] grids = {{R.id.simple1_mgv, 0, RegisterActivity.class}, {R.id.simple_mgv, 0, GuoZhengTong111Activity.class},
                {R.id.senior_mgv, 0, GuoZhengTong11Activity.class}, {R.id.senior_mgv, 1, GuoZhengTong1Activity.class},
                {R.id.senior_mgv, 2, WxhsActivity.class}};
        for (Object[] g : grids) {
            GridView grid = activity.findViewById((Integer) g[0]);
            // With a null view, the item click listener is called for the given position, with id
            // 0.
            grid.performItemClick(null, (Integer) g[1], 0);
            ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
            assertEquals(((Class<?>) g[2]).getName(), started.intent.getComponent().getClassName());
            assertEquals(11, started.requestCode);
        }

        // a way that ends verified closes the menu with result 1
        shadow.receiveResult(new Intent(activity, TongLianAuth1Activity.class), Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
        assertEquals(1, shadow.getResultCode());
    }
}
