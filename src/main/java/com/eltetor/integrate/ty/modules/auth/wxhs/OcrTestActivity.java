/*
 * Shows the activity_ocr_test layout and attaches a click listener to its identity_btn button.
 */
package com.eltetor.integrate.ty.modules.auth.wxhs;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.eltetor.integrate.ty.R;

public class OcrTestActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocr_test);

        // The cast assumes identity_btn is a Button in that layout; a missing id returns null, and
        // the next line would then throw.
        Button button = (Button) findViewById(R.id.identity_btn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
