package com.eltetor.integrate.ty.modules.mine;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.ProtectDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Devices: AccountProtectActivity lists the protected devices, and the delete cell removes that device's row. */
@RunWith(RobolectricTestRunner.class)
public class AccountProtectActivityTest {

    @Test
    public void listsProtectedDevices() {
        Activity a = Robolectric.buildActivity(AccountProtectActivity.class).setup().get();
        ListView devices = a.findViewById(R.id.device_slv);
        assertEquals(15, devices.getAdapter().getCount());
        android.view.View row = devices.getAdapter().getView(14, null, devices);
        assertEquals("Android设备14", ((TextView) row.findViewById(R.id.device_name_tv)).getText().toString());
        assertEquals("删除", ((TextView) row.findViewById(R.id.delete_tv)).getText().toString());
        row = devices.getAdapter().getView(3, null, devices);
        row.findViewById(R.id.delete_tv).performClick();
        assertEquals(14, devices.getAdapter().getCount());
        assertEquals("Android设备4", ((ProtectDevice) devices.getAdapter().getItem(3)).getName());
    }
}
