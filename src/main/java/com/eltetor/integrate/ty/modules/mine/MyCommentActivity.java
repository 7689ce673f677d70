/*
 * Menu of four comment categories. initWidget looks up the notice, policy, hot-event and hot-topic
 * rows and registers this activity as their click listener. onClick sends each of the four ids
 * through toCommentList. As a result every category opens the same MyCommentListActivity with no
 * extras, so nothing about the tapped row reaches the list screen.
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
 * 功能描述：我评论的
 *
 */
public class MyCommentActivity extends BaseActivity implements View.OnClickListener
{

    //region 控件
    private MyRowView notice_mrv;
    private MyRowView policy_mrv;
    private MyRowView hot_event_mrv;
    private MyRowView hot_topic_mrv;
    //endregion

    //region 生命周期
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_comment);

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
        notice_mrv = (MyRowView) findViewById(R.id.notice_mrv);
        policy_mrv = (MyRowView) findViewById(R.id.policy_mrv);
        hot_event_mrv = (MyRowView) findViewById(R.id.hot_event_mrv);
        hot_topic_mrv = (MyRowView) findViewById(R.id.hot_topic_mrv);
        // Listeners are attached only after all four lookups. If an id were missing from the
        // layout, findViewById would return null and the call here would throw a
        // NullPointerException.
        notice_mrv.setOnClickListener(this);
        policy_mrv.setOnClickListener(this);
        hot_event_mrv.setOnClickListener(this);
        hot_topic_mrv.setOnClickListener(this);
    }

    @Override
    protected void initData()
    {

    }
    //endregion

    //region 跳转到列表页面
    private void toCommentList()
    {
        // Builds the intent with no extras, unlike the collection and message menus, which pass
        // "title_name", so the list screen receives neither a category nor a heading.
        Intent intent = new Intent(MyCommentActivity.this, MyCommentListActivity.class);
        startActivity(intent);
    }
    //endregion

    //region 点击事件
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.notice_mrv:
            {
                toCommentList();
            }
                break;
            case R.id.policy_mrv:
            {
                toCommentList();
            }
                break;
            case R.id.hot_event_mrv:
            {
                toCommentList();
            }
                break;
            case R.id.hot_topic_mrv:
            {
                toCommentList();
            }
                break;
            default:
                break;
        }
    }
    //endregion
}
