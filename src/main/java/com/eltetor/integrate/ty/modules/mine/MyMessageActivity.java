/*
 * Message centre menu. initWidget finds three LinearLayout rows and makes this activity their
 * click listener, and onClick maps each row id to a screen, passing its heading under the
 * "title_name" extra. The system notice row opens SysNoticeActivity, the received-comments row
 * opens ReplyReceivedActivity, and the received-replies row opens MyFeedbackReplyActivity. Any
 * other id is ignored.
 */
package com.eltetor.integrate.ty.modules.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;

/**
 *
 * 功能描述：我的消息
 *
 */
public class MyMessageActivity extends BaseActivity implements View.OnClickListener
{

    //region 控件
    private LinearLayout sys_notice_layout;
    private LinearLayout comment_received_layout;
    private LinearLayout reply_received_layout;
    //endregion

    //region 生命周期
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);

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
        sys_notice_layout = (LinearLayout) findViewById(R.id.sys_notice_layout);
        // Registering this activity makes a tap anywhere in the row container reach onClick, where
        // the row's id alone picks the target screen.
        sys_notice_layout.setOnClickListener(this);
        comment_received_layout = (LinearLayout) findViewById(R.id.comment_received_layout);
        comment_received_layout.setOnClickListener(this);
        reply_received_layout = (LinearLayout) findViewById(R.id.reply_received_layout);
        reply_received_layout.setOnClickListener(this);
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
            case R.id.sys_notice_layout:
            {
                // Each case declares its own intent inside a braced block, so the same variable
                // name can be reused in the next case without a clash.
                Intent intent = new Intent(MyMessageActivity.this, SysNoticeActivity.class);
                intent.putExtra("title_name", "系统通知");
                startActivity(intent);
            }
                break;
            case R.id.comment_received_layout:
            {
                // Received comments open ReplyReceivedActivity with the heading 收到的评论, while
                // received replies, in the case below, open MyFeedbackReplyActivity.
                Intent intent = new Intent(MyMessageActivity.this, ReplyReceivedActivity.class);
                intent.putExtra("title_name", "收到的评论");
                startActivity(intent);
            }
                break;
            case R.id.reply_received_layout:
            {
                Intent intent = new Intent(MyMessageActivity.this, MyFeedbackReplyActivity.class);
                intent.putExtra("title_name", "收到的回复");
                startActivity(intent);
            }
                break;
            default:
                break;
        }
    }
    //endregion
}
