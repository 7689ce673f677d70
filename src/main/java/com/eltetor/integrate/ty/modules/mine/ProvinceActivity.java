/*
 * Lets the user pick an area. It loads the province list into a ListView, and a tap on a province
 * asks the server for that province's cities. A non-empty city list opens CityActivity for a
 * result; an empty or null list, or a failed request, returns the province itself as the "area"
 * extra. A RESULT_OK from CityActivity is passed back to this activity's caller with the same
 * Intent.
 */
package com.eltetor.integrate.ty.modules.mine;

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

public class ProvinceActivity extends BaseActivity implements View.OnClickListener {

    private TopLayoutView top_tlv;
    private ListView main_lv;
    private MineHttp mineHttp;

    // 省份列表
    private List<String> provinceList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_select);
        // setContentView must come before the findViewById calls in initWidget; initData calls
        // mineHttp, which initInstance creates.
        initWidget();
        initData();
    }

    @Override
    protected void initInstance() {
        mineHttp = new MineHttp(this);
    }

    @Override
    protected void initWidget() {
        top_tlv = findViewById(R.id.top_tlv);
        top_tlv.setTitle("省份选择");
        main_lv = findViewById(R.id.main_lv);
        main_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                getCitys(provinceList.get(position));
            }
        });
    }

    private void getCitys(final String province) {
        mineHttp.getCitys(province, new RequestListener<List<String>>() {
            @Override
            public void onSuccess(List<String> strings) {
                if (strings != null && strings.size() > 0) {
                    Intent intent = new Intent(ProvinceActivity.this, CityActivity.class);
                    intent.putExtra("province", province);
                    // The province goes along with its cities, and request code 0 brings
                    // CityActivity's answer back to onActivityResult.
                    intent.putStringArrayListExtra("citys", (ArrayList<String>) strings);
                    startActivityForResult(intent, 0);
                } else {
                    noMore(province);
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                // A failed city request is treated like a province without cities, so the user
                // still gets a result.
                noMore(province);
            }
        });
    }

    private void noMore(String province) {
        Intent intent = new Intent();
        intent.putExtra("area", province);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void initData() {
        mineHttp.getProvinces(new RequestListener<List<String>>() {
            @Override
            public void onSuccess(List<String> strings) {
                // On a null list or a failure no adapter is set, and the list stays empty.
                if (strings != null) {
                    provinceList = strings;
                    AreaAdapter areaAdapter = new AreaAdapter(ProvinceActivity.this, strings);
                    main_lv.setAdapter(areaAdapter);
                }
            }

            @Override
            public void onFailure(OkHttpException e) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled city pick leaves this screen open so another province can be chosen.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
