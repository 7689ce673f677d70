/*
 * Handles a certificate query form with three dropdowns for type, year and city. Each dropdown tap
 * goes through onClick. The type list comes from a string-array resource, and the year comes from
 * a SinglePickerPopup built once in initWidget. The city list comes from MineHttp.getCitys: it is
 * fetched on first need and kept in cityList for later taps. Every choice is written back as the
 * tapped dropdown's title.
 */
package com.eltetor.integrate.ty.modules.server;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.biz.MineHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.utils.BottomPopup;
import com.eltetor.integrate.ty.common.utils.MyListPopup;
import com.eltetor.integrate.ty.common.utils.SinglePickerPopup;
import com.eltetor.integrate.ty.common.view.DropDownView;

import java.util.ArrayList;
import java.util.List;

/**
 * @category 不动产证书查询
 */
public class CertificateCheckActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout main_layout;

    private DropDownView type_ddv, year_ddv, city_ddv;


    /**
     * Created once and reused for every year tap; it needs main_layout, which is looked up just
     * before it.
     */
    private SinglePickerPopup singlePickerPopup;

    /**
     * Set in initInstance; cityPopup dereferences it whenever the city list is empty.
     */
    private MineHttp mineHttp;
    /**
     * Starts empty and is replaced by the first non-empty server result. showCityPopup reads this
     * field when it builds the popup.
     */
    private List<String> cityList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate_check);
        initWidget();
        initData();
    }

    @Override
    protected void initInstance() {
        mineHttp = new MineHttp(this);
    }

    @Override
    protected void initWidget() {

        main_layout = (LinearLayout) findViewById(R.id.main_layout);
        type_ddv = (DropDownView) findViewById(R.id.type_ddv);
        type_ddv.setOnClickListener(this);
        year_ddv = (DropDownView) findViewById(R.id.year_ddv);
        year_ddv.setOnClickListener(this);
        city_ddv = (DropDownView) findViewById(R.id.city_ddv);
        city_ddv.setOnClickListener(this);


        singlePickerPopup = new SinglePickerPopup(CertificateCheckActivity.this, main_layout);

    }

    private void showTypePopup() {
        String[] carTypeArray = getResources().getStringArray(R.array.estate_certificate_type);
        final List<String> carTypeList = new ArrayList<>();
        for (int i = 0; i < carTypeArray.length; i++) {
            carTypeList.add(carTypeArray[i]);
        }
        BottomPopup bottomPopup = new BottomPopup(CertificateCheckActivity.this, carTypeList, main_layout);
        bottomPopup.setItemClickListener(new BottomPopup.ItemClickListener() {
            @Override
            public void onClick(int position) {
                type_ddv.setTitleText(carTypeList.get(position));
            }
        });
        bottomPopup.showPopup();
    }


    private void showYearPick() {
        singlePickerPopup.showYear(new MyListPopup.SelectClickListener() {
            @Override
            public void onClick(String value) {
                year_ddv.setTitleText(value);
            }
        });
    }


    private void cityPopup() {
        // A non-empty cached list is shown at once. Otherwise the request runs, and the popup
        // appears only after the callback delivers cities.
        if (null != cityList && cityList.size() > 0) {
            showCityPopup();
        } else {
            // The region argument is a fixed string, so every fetch asks for the same list.
            mineHttp.getCitys("山西", new RequestListener<List<String>>() {
                @Override
                public void onSuccess(List<String> cities) {
                    // A null or empty result, like a failure, leaves cityList empty, so the next
                    // tap repeats the request.
                    if (null != cities && cities.size() > 0) {
                        cityList = cities;
                        showCityPopup();
                    }
                }

                @Override
                public void onFailure(OkHttpException failuer) {
                }
            });
        }
    }

    private void showCityPopup() {
        BottomPopup bottomPopup = new BottomPopup(CertificateCheckActivity.this, cityList, main_layout);
        bottomPopup.setItemClickListener(new BottomPopup.ItemClickListener() {
            @Override
            public void onClick(int position) {
                // cityList is only replaced while it is empty, so once a popup is built from it
                // the tapped position always matches this list.
                city_ddv.setTitleText(cityList.get(position));
            }
        });
        bottomPopup.showPopup();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.type_ddv:
                showTypePopup();
                break;
            case R.id.year_ddv:
                showYearPick();
                break;
            case R.id.city_ddv:
                cityPopup();
                break;
            default:
                break;
        }
    }
}
