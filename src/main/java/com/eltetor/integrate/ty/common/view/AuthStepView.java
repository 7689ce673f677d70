/*
 * Draws a three-step progress indicator with a number badge and a label for each step, and
 * highlights the step given by the auth_step attribute. The constructor reads the three label
 * texts and the step index from XML attributes. init then inflates the layout, pairs each number
 * view with its label view by index in two parallel lists, and fills the labels, using fixed
 * default texts when an attribute is missing. Last, showByStep colours each step. The step index
 * is read only during construction, and no method changes it afterwards.
 */
package com.eltetor.integrate.ty.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;

import java.util.ArrayList;
import java.util.List;

public class AuthStepView extends LinearLayout{
    private Context mContext;
    /********第一步************/
    private TextView step_1_tv;
    private TextView step_first_tv;
    /********第二步************/
    private TextView step_2_tv;
    private TextView step_second_tv;
    /********第三步************/
    private TextView step_3_tv;
    private TextView step_third_tv;
    /**
     * numTextList and stepTextList are parallel: index i in each list refers to the same step, and
     * showByStep relies on this to colour each badge together with its label.
     */
    private List<TextView> numTextList = new ArrayList<>();
    private List<TextView> stepTextList = new ArrayList<>();
    /********属性定义************/
    private String stepFirstText,stepSecondText,stepThirdText;
    /**
     * Zero-based index of the highlighted step, defaulting to 0 (the first step). A value outside
     * 0..2 matches no index, so every step is drawn in the inactive style.
     */
    private int authStep;
    public AuthStepView(Context context) {
        this(context,null);
    }

    public AuthStepView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AuthStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // The attributes must be read before init runs, because init uses them to fill the labels
        // and to choose the highlighted step.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.AuthStepView);
        stepFirstText = typedArray.getString(R.styleable.AuthStepView_step_first_text);
        stepSecondText = typedArray.getString(R.styleable.AuthStepView_step_second_text);
        stepThirdText = typedArray.getString(R.styleable.AuthStepView_step_third_text);
        authStep = typedArray.getInteger(R.styleable.AuthStepView_auth_step,0);
        typedArray.recycle();
        init();
    }

    private void init(){
        LayoutInflater.from(mContext).inflate(R.layout.layout_auth_step, this);
        step_1_tv = (TextView) findViewById(R.id.step_1_tv);
        step_first_tv = (TextView) findViewById(R.id.step_first_tv);
        step_2_tv = (TextView) findViewById(R.id.step_2_tv);
        step_second_tv = (TextView) findViewById(R.id.step_second_tv);
        step_3_tv = (TextView) findViewById(R.id.step_3_tv);
        step_third_tv = (TextView) findViewById(R.id.step_third_tv);
        // Adding the views in step order 1, 2, 3 sets the index mapping that authStep is compared
        // against.
        numTextList.add(step_1_tv);
        numTextList.add(step_2_tv);
        numTextList.add(step_3_tv);
        stepTextList.add(step_first_tv);
        stepTextList.add(step_second_tv);
        stepTextList.add(step_third_tv);
        // TextUtils.isEmpty treats both null (attribute absent) and "" as missing, so in either
        // case the label gets the fixed default text.
        if(!TextUtils.isEmpty(stepFirstText)){
            step_first_tv.setText(stepFirstText);
        }else{
            step_first_tv.setText("身份认证");
        }
        if(!TextUtils.isEmpty(stepSecondText)){
            step_second_tv.setText(stepSecondText);
        }else{
            step_second_tv.setText("短信验证");
        }
        if(!TextUtils.isEmpty(stepThirdText)){
            step_third_tv.setText(stepThirdText);
        }else{
            step_third_tv.setText("设置密码");
        }
        showByStep();
    }

    /**
     * Walks both lists together. The step whose index equals authStep gets white number text on
     * the highlighted circle background and the highlight label colour. Every other step gets one
     * grey literal for both number and label, on the grey circle background. Example: authStep = 1
     * highlights step_2_tv and step_second_tv and greys out the other two pairs.
     */
    private void showByStep(){
        for (int i=0;i<numTextList.size();i++){
            TextView numText = numTextList.get(i);
            TextView stepText = stepTextList.get(i);
            if(i==authStep){
                numText.setTextColor(Color.WHITE);
                numText.setBackgroundResource(R.drawable.orange_circle_bg);
                stepText.setTextColor(0xffff7043);
            }else{
                numText.setTextColor(0xff666666);
                numText.setBackgroundResource(R.drawable.gray_circle_bg);
                stepText.setTextColor(0xff666666);
            }
        }
    }
}
