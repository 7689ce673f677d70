/*
 * Second step of an area picker: it receives a province and its city names, lists the cities, and
 * on a tap asks the server for that city's districts. If districts come back, it opens the
 * district screen for a result; if none come back, or the request fails, it returns
 * "province/city" itself. A result from the district screen is handed straight to this activity's
 * caller, so the chosen area always travels up as one "area" string.
 */
package com.eltetor.integrate.ty.modules.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.biz.MineHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.view.TopLayoutView;
import com.eltetor.integrate.ty.modules.mine.adapter.AreaAdapter;

import java.util.ArrayList;
import java.util.List;

public class CityActivity extends BaseActivity implements View.OnClickListener {

    private TopLayoutView top_tlv;

    private ListView main_lv;

    private MineHttp mineHttp;

    private List<String> cityList = new ArrayList<>();

    private String province;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_select);
        initWidget();
        initData();
    }

    @Override
    protected void initInstance() {
        // initData and the click handler read province and cityList, so this must run before them;
        // a missing "citys" extra leaves cityList null.
        province = getIntent().getStringExtra("province");
        cityList = getIntent().getStringArrayListExtra("citys");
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
                // The tapped position indexes cityList directly, which holds because the adapter
                // is built on the same list.
                getDistricts(cityList.get(i));
            }
        });
    }

    private void getDistricts(final String city) {
        mineHttp.getDistricts(province, city, new RequestListener<List<String>>() {
            @Override
            public void onSuccess(List<String> strings) {
                // A null answer and an empty answer are treated alike: the city becomes the last
                // level.
                if (strings != null && strings.size() > 0) {
                    Intent intent = new Intent(CityActivity.this, DistrictActivity.class);
                    intent.putExtra("province", province);
                    intent.putExtra("city", city);
                    intent.putStringArrayListExtra("district", (ArrayList<String>) strings);
                    startActivityForResult(intent, 0);
                } else {
                    noMore(city);
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                noMore(city);
            }
        });
    }

    /**
     * Builds the result string; for example, province "P" and city "C" give "P/C". It then closes
     * this screen.
     */
    private void noMore(String city) {
        Intent intent = new Intent();
        intent.putExtra("area", province + "/" + city);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void initData() {
        AreaAdapter areaAdapter = new AreaAdapter(this, cityList);
        main_lv.setAdapter(areaAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is passed on; a cancelled district pick leaves this screen open so
        // another city can be chosen.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }
}
