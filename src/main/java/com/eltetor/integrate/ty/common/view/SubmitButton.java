/*
 * A button-like view wrapping a single TextView. The constructor reads the label, a background
 * resource and a text colour from XML attributes, init inflates the layout and applies them, and
 * three setters replace each of them later.
 */
package com.eltetor.integrate.ty.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;

public class SubmitButton extends RelativeLayout{
    private Context mContext;
    private TextView submit_tv;
    private String submitText;
    private int submitBgColor;
    private int submitTextColor;
    public SubmitButton(Context context) {
        this(context,null);
    }

    public SubmitButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SubmitButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SubmitButton);
        submitText = typedArray.getString(R.styleable.SubmitButton_submit_text);
        // Holds a resource id passed to setBackgroundResource, not a colour value; it defaults to
        // a drawable when the attribute is unset.
        submitBgColor = typedArray.getResourceId(R.styleable.SubmitButton_submit_bg_color,R.drawable.blue_fillet_solid);
        // Unlike the background, this holds a resolved colour value; it defaults to the white
        // colour resource.
        submitTextColor = typedArray.getColor(R.styleable.SubmitButton_submit_text_color,getResources().getColor(R.color.white));
        typedArray.recycle();
        init();
    }

    private void init(){
        LayoutInflater.from(mContext).inflate(R.layout.layout_submit_button, this);
        submit_tv = (TextView) findViewById(R.id.submit_tv);
        // With no label attribute, the text stays as the layout defines it.
        if(!TextUtils.isEmpty(submitText)){
            submit_tv.setText(!TextUtils.isEmpty(submitText) ? submitText : "提交");
        }
        submit_tv.setBackgroundResource(submitBgColor);
        submit_tv.setTextColor(submitTextColor);
    }

    /**
     * Takes a resource id, like the attribute, not a colour value.
     */
    public void setSubmitBgColor(int submitBgColor){
        this.submitBgColor = submitBgColor;
        submit_tv.setBackgroundResource(submitBgColor);
    }
    /**
     * Takes an ARGB colour int, not a resource id.
     */
    public void setSubmitTextColor(int submitTextColor){
        this.submitTextColor = submitTextColor;
        submit_tv.setTextColor(submitTextColor);
    }

    public void setSubmitText(String submitText){
        this.submitText = submitText;
        submit_tv.setText(submitText);
    }
}
