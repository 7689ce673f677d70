/*
 * Fills a container with two status rows for one violation type, each with a button that opens a
 * two-image picture viewer, and adds a link to LawLessActivity. The type arrives through
 * newInstance's arguments and indexes the parallel StringConstant arrays for text, colour and
 * background; -1 picks a random type for each row.
 */
package com.eltetor.integrate.ty.modules.server.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.constants.StringConstant;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseFragment;
import com.eltetor.integrate.ty.common.utils.CommonStartUtils;
import com.eltetor.integrate.ty.modules.server.LawLessActivity;

import java.util.ArrayList;

public class LawLessFragment extends BaseFragment implements View.OnClickListener {

    private LinearLayout contain_layout;
    /**
     * Index into StringConstant.LAWLESS_TYPE, STATUS_COLORS and STATUS_BG, or -1 for a random
     * index per row.
     */
    private int mLawLessType;
    private static final String LAWLESS_TYPE = "lawless_type";
    private TextView more_tv;

    public static LawLessFragment newInstance(int lawLessType) {
        LawLessFragment fragment = new LawLessFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(LAWLESS_TYPE, lawLessType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only newInstance sets the arguments. A fragment built any other way has null arguments
        // and fails here.
        mLawLessType = getArguments().getInt(LAWLESS_TYPE);
    }

    @Override
    protected View buildMainView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_car_info, null);
    }

    @Override
    protected void initWidget() {
        contain_layout = (LinearLayout) findViewById(R.id.contain_layout);
        final ArrayList<Integer> lawlessImageList = new ArrayList<>();
        lawlessImageList.add(R.mipmap.lawless_bg1);
        lawlessImageList.add(R.mipmap.lawless_bg2);
        // Always two rows, and both share the same image list.
        for (int i = 0; i < 2; i++) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_car_info, null);
            TextView status_tv = (TextView) layout.findViewById(R.id.status_tv);
            ImageView look_photo_iv = (ImageView) layout.findViewById(R.id.look_photo_iv);

            if (mLawLessType == -1) {
                // Math.random() lies in [0, 1), so x is 0, 1 or 2. Each row draws its own value,
                // so the two rows can differ.
                int x = (int) (Math.random() * 3);
                status_tv.setText(StringConstant.LAWLESS_TYPE[x]);
                status_tv.setTextColor(getResources().getColor(StringConstant.STATUS_COLORS[x]));
                status_tv.setBackgroundResource(StringConstant.STATUS_BG[x]);
            } else {
                status_tv.setText(StringConstant.LAWLESS_TYPE[mLawLessType]);
                status_tv.setTextColor(getResources().getColor(StringConstant.STATUS_COLORS[mLawLessType]));
                status_tv.setBackgroundResource(StringConstant.STATUS_BG[mLawLessType]);
            }

            look_photo_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the viewer at index 0, the first image, whichever row was tapped.
                    CommonStartUtils.startIdPicture(mContext, lawlessImageList, 0);
                }
            });

            contain_layout.addView(layout);
        }

        more_tv = (TextView) findViewById(R.id.more_tv);
        more_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.more_tv:
                Intent intent = new Intent(mContext, LawLessActivity.class);
                // Passes the same type on, including -1.
                intent.putExtra("LawLessType", mLawLessType);
                startActivity(intent);
                break;
        }
    }
}
