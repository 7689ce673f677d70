/*
 * Lists the user's cars and offers a way to add one. initData builds three MyCar entries and hands
 * the list to MyCarAdapter. It then appends a footer whose add button opens AddCarActivity, and
 * makes every row open CarInfoActivity. onCreate must call initWidget before initData, because
 * initData uses the list view found there.
 */
package com.eltetor.integrate.ty.modules.server;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.MyCar;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.view.SubmitButton;
import com.eltetor.integrate.ty.modules.server.adapter.MyCarAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyCarListActivity extends BaseActivity implements View.OnClickListener
{
    private ListView my_car_lv;

    /**
     * Backing list shared with the adapter; it is created once and only appended to, in initData.
     */
    private List<MyCar> myCarList = new ArrayList<>();

    private MyCarAdapter myCarAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_car_list);
        initWidget();
        initData();
    }

    @Override
    protected void initInstance()
    {

    }

    @Override
    protected void initWidget()
    {
        my_car_lv = (ListView) findViewById(R.id.my_car_lv);
    }

    @Override
    protected void initData()
    {
        String[] carTypes = getResources().getStringArray(R.array.car_types);
        // The loop reads carTypes[0..2], so the car_types array needs at least three entries or
        // this throws. Entry i gets i appended to its plate and engine strings; for example, i = 2
        // gives engine number 088932.
        for (int i = 0; i < 3; i++)
        {
            MyCar myCar = new MyCar();
            myCar.setPlateNumber("苏B1234D" + i);
            myCar.setEngineNumber("08893" + i);
            myCar.setCarType(carTypes[i]);
            myCarList.add(myCar);
        }
        myCarAdapter = new MyCarAdapter(this, myCarList);
        my_car_lv.setAdapter(myCarAdapter);

        // The footer is inflated with a null parent, so the layout attributes on its root in the
        // XML are not applied.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_my_car_bottom, null);
        SubmitButton add_car_sb = (SubmitButton) layout.findViewById(R.id.add_car_sb);
        add_car_sb.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                startActivity(new Intent(MyCarListActivity.this, AddCarActivity.class));
            }
        });

        my_car_lv.addFooterView(layout);

        // The clicked position is not passed on, so every car opens the same CarInfoActivity with
        // no extras.
        my_car_lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                startActivity(new Intent(MyCarListActivity.this, CarInfoActivity.class));
            }
        });
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {

        }
    }

}
