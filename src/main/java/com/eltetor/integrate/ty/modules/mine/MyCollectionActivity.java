/*
 * Menu of five collection rows. initWidget finds each MyRowView and registers this activity as its
 * click listener, so every tap arrives at onClick, which dispatches on the view id. Only the
 * hot-event row and the recruit row open another screen, and each passes a heading in the
 * "title_name" extra. The other three cases just break. initData is empty, and onCreate does not
 * call it.
 */
package com.eltetor.integrate.ty.modules.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.view.MyRowView;

/**
 *
 * 功能描述：我收藏的
 *
 */
public class MyCollectionActivity extends BaseActivity implements View.OnClickListener
{

    //region 控件
    private MyRowView my_notice_mrv;
    private MyRowView my_policy_mrv;
    private MyRowView my_hotevent_mrv;
    private MyRowView my_hottopic_mrv;
    private MyRowView my_recruit_mrv;
    //endregion

    //region 生命周期
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);

        // 初始化
        initWidget();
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
        my_notice_mrv = (MyRowView) findViewById(R.id.my_notice_mrv);
        // Passing this routes the click to onClick below, which tells the five rows apart only by
        // their layout id.
        my_notice_mrv.setOnClickListener(this);

        my_policy_mrv = (MyRowView) findViewById(R.id.my_policy_mrv);
        my_policy_mrv.setOnClickListener(this);

        my_hotevent_mrv = (MyRowView) findViewById(R.id.my_hotevent_mrv);
        my_hotevent_mrv.setOnClickListener(this);

        my_hottopic_mrv = (MyRowView) findViewById(R.id.my_hottopic_mrv);
        my_hottopic_mrv.setOnClickListener(this);

        my_recruit_mrv = (MyRowView) findViewById(R.id.my_recruit_mrv);
        my_recruit_mrv.setOnClickListener(this);
    }

    @Override
    protected void initData()
    {

    }
    //endregion

    //region 点击事件
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.my_notice_mrv:
                break;
            case R.id.my_policy_mrv:
                break;
            case R.id.my_hotevent_mrv:
            {
                Intent intent = new Intent(MyCollectionActivity.this, MyHotEventActivity.class);
                // Passes the heading 热点事件 under the key "title_name", the same key that the
                // message menu in this package uses for its targets.
                intent.putExtra("title_name", "热点事件");
                startActivity(intent);
            }
                break;
            case R.id.my_hottopic_mrv:
                break;
            case R.id.my_recruit_mrv:
            {
                // The recruit row opens MyFeedbackActivity and gives it the heading 民意征集 through
                // the same "title_name" extra.
                Intent intent = new Intent(MyCollectionActivity.this, MyFeedbackActivity.class);
                intent.putExtra("title_name", "民意征集");
                startActivity(intent);
            }
                break;
        }
    }
    //endregion
}
