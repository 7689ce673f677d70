/*
 * Lets the user pick a certificate type, a year and a city from three drop-down fields, each of
 * which shows the choice as its title. onClick routes each field to its popup. Types come from a
 * string-array resource and years from the shared SinglePickerPopup. Cities come from a MineHttp
 * request for one province, cached in cityList after the first non-empty reply. onCreate sets the
 * layout before initWidget, because the fields and main_layout, the anchor for the popups, come
 * from it; the city request relies on mineHttp having been created in initInstance.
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

public class ProveCheckActivity extends BaseActivity implements View.OnClickListener
{
    private DropDownView type_ddv,
            year_ddv,
            city_ddv;

    private LinearLayout main_layout;

    /**
     * Created once in initWidget and reused for every year pick.
     */
    private SinglePickerPopup singlePickerPopup;

    /**
     * Cache of city names. It is empty until the first successful request; after that, cityPopup
     * opens the popup directly without asking again.
     */
    private List<String> cityList = new ArrayList<>();

    private MineHttp mineHttp;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prove_check);
        initWidget();
        initData();
    }

    @Override
    protected void initInstance()
    {
        mineHttp = new MineHttp(this);
    }

    @Override
    protected void initWidget()
    {
        main_layout = (LinearLayout) findViewById(R.id.main_layout);

        type_ddv = (DropDownView) findViewById(R.id.type_ddv);
        type_ddv.setOnClickListener(this);

        year_ddv = (DropDownView) findViewById(R.id.year_ddv);
        year_ddv.setOnClickListener(this);

        city_ddv = (DropDownView) findViewById(R.id.city_ddv);
        city_ddv.setOnClickListener(this);

        singlePickerPopup = new SinglePickerPopup(this, main_layout);
    }

    /**
     * 证照类型
     */
    private void showTypePopup()
    {

        // A new list and BottomPopup are built on every tap, so the resource array is read again
        // each time and copied into the List that BottomPopup takes.
        String[] carTypeArray = getResources().getStringArray(R.array.estate_certificate_type);
        List<String> carTypeList = new ArrayList<>();
        for (int i = 0; i < carTypeArray.length; i++)
            carTypeList.add(carTypeArray[i]);

        BottomPopup bottomPopup = new BottomPopup(this, carTypeList, main_layout);
        bottomPopup.setItemClickListener(new BottomPopup.ItemClickListener()
        {
            @Override
            public void onClick(int position)
            {
                // position indexes carTypeList, and that same list was passed to the popup, so the
                // rows and the index line up.
                type_ddv.setTitleText(carTypeList.get(position));
            }
        });
        bottomPopup.showPopup();
    }

    private void showYearPick()
    {
        singlePickerPopup.showYear(new MyListPopup.SelectClickListener()
        {
            @Override
            public void onClick(String year)
            {
                year_ddv.setTitleText(year);
            }
        });
    }

    private void cityPopup()
    {
        // A non-empty cache opens the popup at once; otherwise a request is made. A null, empty or
        // failed reply leaves cityList empty and opens nothing, so the next tap requests again.
        if (cityList != null && cityList.size() > 0)
            showCityPopup();

        else
            mineHttp.getCitys("山西", new RequestListener<List<String>>()
            {
                @Override
                public void onSuccess(List<String> citys)
                {
                    if (citys != null && citys.size() > 0)
                    {
                        // The received list replaces the cache by reference and is also the list
                        // showCityPopup passes to BottomPopup, so the rows and the click index
                        // stay aligned.
                        cityList = citys;
                        showCityPopup();
                    }
                }

                @Override
                public void onFailure(OkHttpException e)
                {

                }
            });
    }

    private void showCityPopup()
    {
        BottomPopup bottomPopup = new BottomPopup(this, cityList, main_layout);
        bottomPopup.setItemClickListener(new BottomPopup.ItemClickListener()
        {
            @Override
            public void onClick(int position)
            {
                city_ddv.setTitleText(cityList.get(position));
            }
        });
        bottomPopup.showPopup();
    }

    @Override
    public void onClick(View view)
    {
        // The three drop-down fields are the only views registered with this listener.
        switch (view.getId())
        {
            case R.id.type_ddv:
                showTypePopup();
                break;

            case R.id.year_ddv:
                showYearPick();
                break;

            case R.id.city_ddv:
                cityPopup();
                break;
        }

    }
}
