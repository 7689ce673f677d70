/*
 * A labelled text-input row. The constructor reads the title, the initial content and the hint
 * from XML attributes, and init inflates the layout and applies them. Afterwards the setters
 * replace the title or the text, and getContentText reads what is currently in the field.
 */
package com.eltetor.integrate.ty.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;

public class InputRowView extends LinearLayout{
    private Context mContext;
    private TextView title_tv;
    private EditText content_et;
    private String inputTitleText;
    private String inputContentText;
    private String inputHintText;

    public InputRowView(Context context) {
        this(context,null);
    }

    public InputRowView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }
    public InputRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InputRowView);
        inputTitleText = typedArray.getString(R.styleable.InputRowView_input_title_text);
        inputContentText = typedArray.getString(R.styleable.InputRowView_input_content_text);
        inputHintText = typedArray.getString(R.styleable.InputRowView_input_hint_text);
        typedArray.recycle();
        init();
    }

    private void init(){
        LayoutInflater.from(mContext).inflate(R.layout.layout_input_view, this);
        title_tv = (TextView) findViewById(R.id.title_tv);
        content_et = (EditText) findViewById(R.id.content_et);
        // A missing or empty title attribute leaves the text that the layout itself defines.
        if(!TextUtils.isEmpty(inputTitleText)){
            title_tv.setText(inputTitleText);
        }
        // Hint and initial content exclude each other at construction: when a hint attribute is
        // present, the content attribute is ignored, and the content is written only when no hint
        // is given.
        if(!TextUtils.isEmpty(inputHintText)){
            content_et.setHint(inputHintText);
        }else if(!TextUtils.isEmpty(inputContentText)){
            content_et.setText(inputContentText);
        }
    }

    public void setTitleText(String titleText){
        this.inputTitleText = titleText;
        title_tv.setText(inputTitleText+"");
    }
    /**
     * Stores the value and replaces the field's text; the hint is left as it is.
     */
    public void setContentText(String contentText){
        this.inputContentText = contentText;
        content_et.setText(inputContentText+"");
    }

    /**
     * Reads the live EditText rather than the inputContentText field, so text the user typed is
     * included. Leading and trailing whitespace is stripped: "  abc " becomes "abc".
     */
    public String getContentText(){
        return content_et.getText().toString().trim();
    }
}
