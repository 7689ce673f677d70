/*
 * Shows a four-entry icon grid built from the topItemNames and topItemIds arrays through
 * CommonMenuAdapter. Tapping an entry switches on its position. Positions 0 and 1 start
 * FeedbackActivity and HotlineActivity, and positions 2 and 3 open bundled asset pages through
 * CommonStartUtils.startX5Webview.
 */
package com.eltetor.integrate.ty.modules.server;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.thirdserver.ItemBean;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.intf.ui.custom.adapter.CommonMenuAdapter;
import com.eltetor.integrate.ty.common.utils.CommonStartUtils;
import com.eltetor.integrate.ty.common.view.MyGridView;
import com.eltetor.integrate.ty.modules.interaction.FeedbackActivity;
import com.eltetor.integrate.ty.modules.interaction.HotlineActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 城市管理
 */
public class CityManageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Parallel to topItemIds: the label at index i is shown with the icon at index i, and i is
     * also the position handled by the click switch. The arrays and the switch must change
     * together.
     */
    public static final String[] topItemNames = {"反馈台", "热线专区", "环保投诉", "积水上报"};
    public static final int[] topItemIds = {R.mipmap.server_zhly_icon, R.mipmap.server_gjj_icon, R.mipmap.server_sb_icon,
            R.mipmap.server_clwf_icon};


    private MyGridView top_menu_gv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_manage);
        initWidget();
        initData();
    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void initWidget() {

        top_menu_gv = (MyGridView) findViewById(R.id.top_menu_gv);
        initTopMenu();

    }


    @Override
    protected void initData() {

    }

    private void initTopMenu() {

        List<ItemBean> itemBeanList = new ArrayList<>();
        // The loop is bounded by the names array; both arrays hold four entries, giving grid
        // positions 0 to 3.
        for (int i = 0; i < topItemNames.length; i++) {
            itemBeanList.add(new ItemBean(topItemIds[i], topItemNames[i]));
        }
        CommonMenuAdapter adapter = new CommonMenuAdapter(this, itemBeanList);
        top_menu_gv.setAdapter(adapter);
        top_menu_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions outside 0 to 3 reach the empty default, and the tap does nothing.
                switch (position) {
                    case 0:
                        //反馈台
                        startActivity(new Intent(CityManageActivity.this, FeedbackActivity.class));
                        break;
                    case 1:
                        //热线专区
                        startActivity(new Intent(CityManageActivity.this, HotlineActivity.class));
                        break;
                    case 2:
                        // The asset path is split over two literals and joined before the call.
                        // The true argument matches the other asset pages opened this way.
                        CommonStartUtils.startX5Webview(CityManageActivity.this, "file:///android_asset" +
                                "/huanbaotousu.html", "环保投诉", true);
                        break;
                    case 3:
                        CommonStartUtils.startX5Webview(CityManageActivity.this, "file:///android_asset/shangbao.html", "积水上报", true);
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * Every id falls to the default branch, so a click routed here has no effect.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }
}
