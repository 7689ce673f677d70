/*
 * Help and feedback hub: one row is built for each entry in StringConstant.HELPS, and two layouts
 * open the screens for writing a suggestion and for listing one's own suggestions. Only initWidget
 * runs from onCreate here, and initInstance and initData do nothing.
 */
package com.eltetor.integrate.ty.modules.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.constants.StringConstant;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.view.CommonRowView;

/**
 * 帮助与建议Activity
 */
public class HelpAndSuggestionActivity extends BaseActivity implements View.OnClickListener{

    private LinearLayout helps_layout, want_suggestion_layout, my_suggestion_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_suggestion);
        initWidget();
    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void initWidget() {
        helps_layout = (LinearLayout) findViewById(R.id.helps_layout);
        // Rows are added in array order with the left icon hidden, and an empty array leaves the
        // help section with no rows. Each call would append a full set again, so this runs once
        // per creation.
        for (int i = 0; i < StringConstant.HELPS.length; i++) {
            CommonRowView commonRowView = new CommonRowView(this);
            commonRowView.setContentText(StringConstant.HELPS[i]);
            commonRowView.setLeftIconShow(false);
            helps_layout.addView(commonRowView);
        }
        want_suggestion_layout = (LinearLayout) findViewById(R.id.want_suggestion_layout);
        want_suggestion_layout.setOnClickListener(this);
        my_suggestion_layout = (LinearLayout) findViewById(R.id.my_suggestion_layout);
        my_suggestion_layout.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        // Both layouts register this activity as their listener, so their ids are the cases here;
        // any other id is ignored.
        switch (view.getId()) {
            case R.id.want_suggestion_layout:    //我要建议
                startActivity(new Intent(this, WantSuggestionActivity.class));
                break;
            case R.id.my_suggestion_layout:    //我的建议
                startActivity(new Intent(this, MySuggestionActivity.class));
                break;
            default:
                break;
        }
    }
}
