/*
 * Shows a fixed notice about booking a property-registration appointment online, and opens
 * EstateOrderSelectActivity when the next-step button is tapped. onCreate sets the layout, then
 * initWidget finds the text view and button and fills in the notice, and then initData runs.
 * initWidget must follow setContentView because its lookups search that layout.
 */
package com.eltetor.integrate.ty.modules.server;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.view.SubmitButton;

public class LoginOrderActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Holds the notice text, which initWidget sets once and no shown code changes afterwards.
     */
    private TextView order_content_tv;
    private SubmitButton next_sb;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_order);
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
        order_content_tv = (TextView) findViewById(R.id.order_content_tv);
        // The notice is one concatenated literal with newlines and leading spaces for indentation,
        // set in code rather than read from a string resource, so wording changes are made here.
        order_content_tv.setText("尊敬的用户：您好！欢迎使用太原不动产登记网上预约服务，在使用前，请您仔细阅读以下注意事项：\n" +
                "    一、业务介绍：\n" +
                "    网上预约是指申请人通过网站方式提前与中心预约申请办理不动产登记服务的具体时间，中心在约定时间内，为申请人提供相应的不动产登记服务。\n" +
                "    二、预约业务范围：\n" +
                "    现阶段网上预约服务的业务类别为:转移登记，包含新建商品房买卖（新房办个人证）、存量房买卖（二手房过户）、赠与、继承；变更登记，包含身份信息变化、夫妻增加共有人、换证、补发；抵押登记（现房抵押）；更正登记（一般更正）。\n" +
                "  三、时间和件数：\n" +
                "    预约时间为预约申请3个工作日以内的时段（不含当日），每日受理时间为上午8:00至11:00，下午3:00至5：00。转移业务在不动产登记中心（房管大厅）办理，每日可预约数量为6个；变更业务、抵押业务、更正业务在焦作市不动产登记中心（中旅大厅）和焦作市不动产登记中心（行政服务大厅）两个网点均可办理，每日此三项业务在两个网点的总预约数量均为10个。");

        next_sb = (SubmitButton) findViewById(R.id.btn_next_step);
        next_sb.setOnClickListener(this);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            // Only the next-step button is registered with this listener; it starts the selection
            // screen without extras and leaves this screen on the back stack.
            case R.id.btn_next_step:
                Intent intent = new Intent(this, EstateOrderSelectActivity.class);
                startActivity(intent);
                break;
        }
    }

}
