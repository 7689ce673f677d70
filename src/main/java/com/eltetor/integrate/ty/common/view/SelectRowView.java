/*
 * A row with a title and a read-only value, meant for values chosen elsewhere and written back
 * through setContentText. XML attributes give the title, the initial value and the hint, and init
 * applies them. getSelectContentText returns the last stored value rather than reading the
 * TextView.
 */
package com.eltetor.integrate.ty.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;

public class SelectRowView extends LinearLayout{
    private Context mContext;
    private TextView title_tv;
    private TextView content_tv;
    private String selectTitleText;
    private String selectContentText;
    private String selectHintText;

    public SelectRowView(Context context) {
        this(context,null);
    }

    public SelectRowView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }
    public SelectRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SelectRowView);
        selectTitleText = typedArray.getString(R.styleable.SelectRowView_select_title_text);
        selectContentText = typedArray.getString(R.styleable.SelectRowView_select_content_text);
        selectHintText = typedArray.getString(R.styleable.SelectRowView_select_hint_text);
        typedArray.recycle();
        init();
    }

    private void init(){
        LayoutInflater.from(mContext).inflate(R.layout.layout_select_view, this);
        title_tv = (TextView) findViewById(R.id.title_tv);
        content_tv = (TextView) findViewById(R.id.content_tv);
        // A missing or empty title attribute leaves the text that the layout itself defines.
        if(!TextUtils.isEmpty(selectTitleText)){
            title_tv.setText(selectTitleText);
        }
        // A hint attribute takes precedence: the content attribute is shown only when no hint is
        // given. In that case the layout's hint is cleared first.
        if(!TextUtils.isEmpty(selectHintText)){
            content_tv.setHint(selectHintText);
        }else if(!TextUtils.isEmpty(selectContentText)){
            content_tv.setHint("");
            content_tv.setText(selectContentText);
        }
    }

    public void setTitleText(String titleText){
        this.selectTitleText = titleText;
        title_tv.setText(selectTitleText+"");
    }
    /**
     * Clears the hint before writing the value, so if the value is later emptied no placeholder
     * reappears.
     */
    public void setContentText(String contentText){
        this.selectContentText = contentText;
        content_tv.setHint("");
        content_tv.setText(selectContentText+"");
    }

    /**
     * Returns the field, not the view's text. It is null when neither the attribute nor a setter
     * supplied a value, and it is the raw value without the "" that setContentText appends.
     */
    public String getSelectContentText(){
        return selectContentText;
    }
}
