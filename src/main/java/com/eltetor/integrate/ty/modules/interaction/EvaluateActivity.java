/*
 * Lets the user rate a feedback entry with one to five stars and a required comment, then send
 * both. The five star ImageViews are kept in starIVs in display order. Each click listener
 * captures its own index, and changeStarStatus stores the choice in currentStar and redraws the
 * row. The top bar's right text calls evaluate, which checks that a star was chosen and the text
 * is not blank. It then sends the rating through InteractionHttp with the feedback id from the
 * "feedbackId" extra, and on success returns RESULT_OK and closes.
 */
package com.eltetor.integrate.ty.modules.interaction;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.biz.InteractionHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.utils.L;
import com.eltetor.integrate.ty.common.utils.MyToastUtils;
import com.eltetor.integrate.ty.common.view.TopLayoutView;

import java.util.ArrayList;
import java.util.List;

public class EvaluateActivity extends BaseActivity implements View.OnClickListener {

    private TopLayoutView top_tlv;
    private ImageView star_1_iv;
    private ImageView star_2_iv;
    private ImageView star_3_iv;
    private ImageView star_4_iv;
    private ImageView star_5_iv;
    private EditText content_et;

    private String mFeedbackId;

    private InteractionHttp interactionHttp;

    /**
     * Order in this list is the rating order: index 0 is one star and index 4 is five stars.
     */
    private List<ImageView> starIVs = new ArrayList<>();
    //当前的星星
    private int currentStar = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        initWidget();
    }

    @Override
    protected void initInstance() {
        mFeedbackId = getIntent().getStringExtra("feedbackId");

        interactionHttp = new InteractionHttp(this);
    }

    @Override
    protected void initWidget() {
        top_tlv = (TopLayoutView) findViewById(R.id.top_tlv);
        top_tlv.setOnRightTextClick(new TopLayoutView.OnRightTextClick() {
            @Override
            public void click() {
                evaluate();
            }
        });
        star_1_iv = (ImageView) findViewById(R.id.star_1_iv);
        star_2_iv = (ImageView) findViewById(R.id.star_2_iv);
        star_3_iv = (ImageView) findViewById(R.id.star_3_iv);
        star_4_iv = (ImageView) findViewById(R.id.star_4_iv);
        star_5_iv = (ImageView) findViewById(R.id.star_5_iv);

        starIVs.add(star_1_iv);
        starIVs.add(star_2_iv);
        starIVs.add(star_3_iv);
        starIVs.add(star_4_iv);
        starIVs.add(star_5_iv);

        for (int i = 0; i < starIVs.size(); i++) {
            // Copying the loop variable into a final local lets each anonymous listener keep its
            // own index. For example, the third star always passes 2.
            final int finalI = i;
            starIVs.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    changeStarStatus(finalI);
                }
            });

        }

        content_et = (EditText) findViewById(R.id.content_et);
    }


    /**
     * 评价
     */
    private void evaluate() {

        // -1 is the starting value of currentStar and means no star has been tapped yet, so
        // sending is blocked until one is.
        if (currentStar == -1) {
            MyToastUtils.showShort(this, "请先进行评分");
            return;
        }
        String content = content_et.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {

            MyToastUtils.showShort(this, "内容不能为空");
            return;
        }

        // The zero-based index is shifted to a one-based score sent as text, so tapping the third
        // star (index 2) sends "3".
        interactionHttp.askAgainOrEvaluate(mFeedbackId, content, (currentStar + 1) + "", new RequestListener<String>() {

            @Override
            public void onSuccess(String data) {
                L.i("" + data);

                MyToastUtils.showShort(EvaluateActivity.this, "评价成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(OkHttpException e) {

            }
        });
    }

    /**
     * 改变星星状态
     *
     * @param index
     */
    private void changeStarStatus(int index) {
        // Tapping the star that is already selected changes nothing and skips the redraw.
        if (index == currentStar) {
            return;
        }
        currentStar = index;

        // Every star up to and including index is filled and the rest are shown empty. With index
        // 1, stars 0 and 1 get star_icon and stars 2 through 4 get star_no_icon.
        for (int i = 0; i < starIVs.size(); i++) {
            ImageView imageView = starIVs.get(i);
            if (i <= index) {
                imageView.setImageResource(R.mipmap.star_icon);
            } else {
                imageView.setImageResource(R.mipmap.star_no_icon);
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }
}
