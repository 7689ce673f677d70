/*
 * Last step of the area picker: it lists the district names handed over by the city screen. On a
 * tap it returns the full path "province/city/district" under "area" with RESULT_OK and closes.
 * The province, the city and the list all come from the intent in initInstance, which must run
 * before the list is bound or tapped.
 */
package com.eltetor.integrate.ty.modules.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.biz.MineHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.view.TopLayoutView;
import com.eltetor.integrate.ty.modules.mine.adapter.AreaAdapter;

import java.util.ArrayList;
import java.util.List;

public class DistrictActivity extends BaseActivity implements View.OnClickListener {

    private TopLayoutView top_tlv;

    private ListView main_lv;

    private MineHttp mineHttp;

    private List<String> districtList = new ArrayList<>();

    private String province;

    private String city;

    private String district;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_select);
        initWidget();
        initData();
    }

    @Override
    protected void initInstance() {
        province = getIntent().getStringExtra("province");
        city = getIntent().getStringExtra("city");
        // A missing "district" extra leaves the list null.
        districtList = getIntent().getStringArrayListExtra("district");
        mineHttp = new MineHttp(this);
    }

    @Override
    protected void initWidget() {
        top_tlv = (TopLayoutView) findViewById(R.id.top_tlv);
        top_tlv.setTitle("城市选择");
        main_lv = (ListView) findViewById(R.id.main_lv);
        main_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped position maps straight into districtList, the same list the adapter
                // shows; for example, "P", "C" and "D" give "P/C/D".
                district = districtList.get(i);
                Intent intent = new Intent();
                intent.putExtra("area", province + "/" + city + "/" + district);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        AreaAdapter areaAdapter = new AreaAdapter(this, districtList);
        main_lv.setAdapter(areaAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }
}
