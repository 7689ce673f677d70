/*
 * Shows the card list screen. onCreate inflates activity_my_card, then initWidget looks up the
 * title bar and the list view. initData then builds six MyCard objects with the no-argument
 * constructor and binds them to the list through MyCardAdapter. initData reads main_lv, so it must
 * run after initWidget.
 */
package com.eltetor.integrate.ty.modules.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.MyCard;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.view.TopLayoutView;
import com.eltetor.integrate.ty.modules.mine.adapter.MyCardAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 功能描述：我的电子卡夹
 *
 */
public class MyCardActivity extends BaseActivity implements View.OnClickListener
{

    //region 控件
    private TopLayoutView top_tlv;
    private ListView main_lv;
    //endregion

    //region 生命周期
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_card);

        // 初始化
        initWidget();
        // Runs after initWidget because it sets the adapter on main_lv, and main_lv stays null
        // until initWidget has looked it up.
        initData();
    }
    //endregion

    //region 初始化
    @Override
    protected void initInstance()
    {

    }

    @Override
    protected void initWidget()
    {
        top_tlv = (TopLayoutView)findViewById(R.id.top_tlv);
        top_tlv.setOnRightTextClick(new TopLayoutView.OnRightTextClick()
        {
            @Override
            public void click()
            {
            }
        });

        main_lv = (ListView)findViewById(R.id.main_lv);
        // A divider height of 0 removes the gap that ListView draws between rows.
        main_lv.setDividerHeight(0);
    }

    @Override
    protected void initData()
    {
        List<MyCard> myCardList = new ArrayList<>();
        myCardList.add(new MyCard());
        myCardList.add(new MyCard());
        myCardList.add(new MyCard());
        myCardList.add(new MyCard());
        myCardList.add(new MyCard());
        myCardList.add(new MyCard());

        MyCardAdapter myCardAdapter = new MyCardAdapter(this, myCardList);
        main_lv.setAdapter(myCardAdapter);
    }
    //endregion

    //region 点击事件
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            default:
                break;
        }
    }
    //endregion
}
