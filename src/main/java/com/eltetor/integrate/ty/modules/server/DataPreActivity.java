/*
 * Shows the fixed instructions for online material pre-review and leads on to choosing a business
 * type. onCreate inflates the layout, and initWidget puts a hard-coded notice into the text view.
 * It also registers this activity as the click listener of the next-step button. onClick then
 * opens DataPreSelectActivity without passing any data.
 */
package com.eltetor.integrate.ty.modules.server;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.view.SubmitButton;

/**
 * 资料预审说明界面
 */
public class DataPreActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Receives the instruction text once in initWidget and is not changed afterwards.
     */
    private TextView order_content_tv;
    private SubmitButton next_sb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_pre);
        initWidget();
        initData();
    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void initWidget() {
        order_content_tv = (TextView) findViewById(R.id.order_content_tv);
        // Holds five numbered sections: each heading ends in "\n", each body line is indented with
        // two spaces, and sections are separated by "\n\n". Changing the wording means editing
        // this literal directly.
        String original = "一、填写要求:\n" +
                "  网上预审需先注册，申请采用实名制。在填写内容时，请认真如实填写，上传申请资料影像图片（影像资料图片格式为JPG）。错误的信息可能造成预审办理失败。\n\n" +
                "二、网上预审办理的业务范围：\n" +
                "  转移登记，包含新建商品房买卖（新房办个人证）、存量房买卖（二手房过户）、赠与、继承；\n" +
                "  变更登记，包含身份信息变化、夫妻增加共有人、换证、补发；  抵押登记（现房抵押）；更正登记（一般更正）。\n\n" +
                "三、网上预审办理时间及件数：\n" +
                "  预审时间为预审申请当日开始15个工作日以内的时段；每日受理时间为10：00至11：00及15：00至16：00；每日可预约数量为5个。\n\n" +
                "四、预审成功后的处理方式：\n" +
                "  预审成功后，将有手机短信告知预约申请人预约的办件时间和预约号。请预约申请人携带申请资料原件在预约办件时间，到不动产登记服务中心，凭预约号到发号台换取受理号后办理。\n\n" +
                "五、注意事项：\n" +
                "  请严格依照预约的时间到窗口申请办理登记，若提前或超出预约工作日的将不予受理。";
        order_content_tv.setText(original);
        next_sb = (SubmitButton) findViewById(R.id.btn_next_step);
        // Without this registration, taps on the button never reach onClick and the flow stops on
        // this screen.
        next_sb.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_next_step:
                // Opens the selection screen with no extras and does not finish this one, so
                // pressing back returns to the instructions.
                startActivity(new Intent(this,DataPreSelectActivity.class));
                break;
            default:
        }
    }
}
