/*
 * A plain Activity that only sets the activity_add_other layout, with no base class setup and no
 * click handling.
 */
package com.eltetor.integrate.ty.modules.server;

import android.app.Activity;
import android.os.Bundle;

import com.eltetor.integrate.ty.R;

public class AddOtherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_other);
    }
}
