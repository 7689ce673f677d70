/*
 * Shows a fixed menu of services in a list, with a footer button that opens ServerManageActivity.
 * Each menu row is built from the same index in serverItemNames and serverItemIds, and tapping a
 * row opens a screen chosen by the row's position.
 */
package com.eltetor.integrate.ty.modules.server.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.ServerItem;
import com.eltetor.integrate.ty.common.intf.ui.custom.fragment.BaseUserFragment;
import com.eltetor.integrate.ty.common.view.SubmitButton;
import com.eltetor.integrate.ty.modules.server.AccFundLoginActivity;
import com.eltetor.integrate.ty.modules.server.AddCarActivity;
import com.eltetor.integrate.ty.modules.server.MyCarListActivity;
import com.eltetor.integrate.ty.modules.server.QueryNameActivity;
import com.eltetor.integrate.ty.modules.server.ServerManageActivity;
import com.eltetor.integrate.ty.modules.server.adapter.MineServerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MineServeFragment extends BaseUserFragment implements View.OnClickListener {

    private ListView mine_server_lv;
    /**
     * Parallel with serverItemIds: index i gives the label and icon of row i, so both arrays must
     * keep the same length and order.
     */
    public static final String[] serverItemNames = {"重名查询", "车辆违法查询", "公积金查询", "个税查询", "婚姻登记"};
    public static final int[] serverItemIds = {R.mipmap.register_icon, R.mipmap.illegal_icon, R.mipmap.ticket_reservation, R.mipmap.taxlnquiries_icon, R.mipmap.assessment_icon};
    private List<ServerItem> serverItemList = new ArrayList<>();
    private MineServerAdapter mineServerAdapter;
    private LinearLayout topLayout;
    private LinearLayout bottomLayout;

    public static MineServeFragment newInstance() {
        MineServeFragment fragment = new MineServeFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View buildMainView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_mine_serve, null);
    }

    @Override
    protected void initWidget() {
        mine_server_lv = (ListView) findViewById(R.id.mine_server_lv);
        // initData uses mine_server_lv, so the lookup must come first.
        initData();
    }

    @Override
    protected void initData() {
        super.initData();
        // The loop bound comes from serverItemNames, so a shorter serverItemIds would throw here.
        for (int i = 0; i < serverItemNames.length; i++) {
            ServerItem serverItem = new ServerItem();
            serverItem.setName(serverItemNames[i]);
            serverItem.setIconId(serverItemIds[i]);
            serverItemList.add(serverItem);
        }
        mineServerAdapter = new MineServerAdapter(mContext, serverItemList);
        mine_server_lv.setAdapter(mineServerAdapter);

        bottomLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_mine_server_bottom, null);
        // The footer follows the five rows, at position 5.
        mine_server_lv.addFooterView(bottomLayout);

        SubmitButton server_manage_sb = (SubmitButton) bottomLayout.findViewById(R.id.server_manage_sb);
        server_manage_sb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, ServerManageActivity.class));
            }
        });

        mine_server_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Positions follow the order of serverItemNames. Row 3 opens MyCarListActivity,
                // and row 4 has no case, so tapping it, or the footer at position 5, does nothing
                // here.
                switch (position) {
                    case 0:
                        startActivity(new Intent(mContext, QueryNameActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(mContext, AddCarActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(mContext, AccFundLoginActivity.class));
                        break;
                    case 3:
                        startActivity(new Intent(mContext, MyCarListActivity.class));
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
