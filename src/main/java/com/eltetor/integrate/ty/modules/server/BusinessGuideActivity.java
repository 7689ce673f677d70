/*
 * Shows a guide screen with two dropdown filters above a FrameLayout that hosts a single
 * BusinessGuideFragment. Tapping either dropdown reaches onClick, which builds a new BottomPopup
 * from a string-array resource. When an entry is chosen, its text is written into that dropdown's
 * title. Within this class the selection only updates the dropdown title.
 */
package com.eltetor.integrate.ty.modules.server;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.utils.BottomPopup;
import com.eltetor.integrate.ty.common.view.DropDownView;
import com.eltetor.integrate.ty.modules.server.fragment.BusinessGuideFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @category 工商指南
 */
public class BusinessGuideActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Root layout handed to each BottomPopup this activity creates.
     */
    private LinearLayout main_layout;

    private DropDownView object_ddv, type_ddv;

    private FrameLayout contain_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_guide);
        initWidget();
        initData();
    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void initWidget() {

        main_layout = (LinearLayout) findViewById(R.id.main_layout);
        object_ddv = (DropDownView) findViewById(R.id.object_ddv);
        type_ddv = (DropDownView) findViewById(R.id.type_ddv);
        // Both dropdowns share this activity as listener, and onClick tells them apart by view id.
        object_ddv.setOnClickListener(this);
        type_ddv.setOnClickListener(this);

        contain_layout = (FrameLayout) findViewById(R.id.contain_layout);
        // Adds the guide fragment once at creation; a recreated activity keeps the restored one.
        if (getSupportFragmentManager().findFragmentById(R.id.contain_layout) == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.contain_layout, BusinessGuideFragment.newInstance());
            ft.commit();
        }

    }

    private void showObjectPopup() {
        // Each tap reloads the array and builds a fresh list and popup, so nothing carries over
        // between taps. The list is final because the listener below captures it.
        String[] carTypeArray = getResources().getStringArray(R.array.business_object);
        final List<String> carTypeList = new ArrayList<>();
        for (int i = 0; i < carTypeArray.length; i++) {
            carTypeList.add(carTypeArray[i]);
        }
        BottomPopup bottomPopup = new BottomPopup(BusinessGuideActivity.this, carTypeList, main_layout);
        bottomPopup.setItemClickListener(new BottomPopup.ItemClickListener() {
            @Override
            public void onClick(int position) {
                // The position indexes the same list the popup was built from, so it maps straight
                // to the tapped text.
                object_ddv.setTitleText(carTypeList.get(position));
            }
        });
        bottomPopup.showPopup();
    }

    private void showTypePopup() {
        // Mirrors showObjectPopup, using the business_type array and writing into type_ddv.
        String[] carTypeArray = getResources().getStringArray(R.array.business_type);
        final List<String> carTypeList = new ArrayList<>();
        for (int i = 0; i < carTypeArray.length; i++) {
            carTypeList.add(carTypeArray[i]);
        }
        BottomPopup bottomPopup = new BottomPopup(BusinessGuideActivity.this, carTypeList, main_layout);
        bottomPopup.setItemClickListener(new BottomPopup.ItemClickListener() {
            @Override
            public void onClick(int position) {
                type_ddv.setTitleText(carTypeList.get(position));
            }
        });
        bottomPopup.showPopup();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.object_ddv:
                showObjectPopup();
                break;
            case R.id.type_ddv:
                showTypePopup();
                break;
            default:
                break;
        }
    }
}
