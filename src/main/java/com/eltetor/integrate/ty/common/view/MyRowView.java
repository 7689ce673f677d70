/*
 * Builds a row with a left icon, a title and a content text from an inflated layout. XML
 * attributes supply the starting values and init applies them. Each setter stores its new value
 * and writes it straight into the matching view.
 */
package com.eltetor.integrate.ty.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;

public class MyRowView extends LinearLayout{
    private Context mContext;
    private ImageView left_icon_iv;
    private TextView title_tv,content_tv;
    private int myLeftImage;
    private String myTitleText,myContentText;

    public MyRowView(Context context) {
        this(context,null);
    }

    public MyRowView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }
    public MyRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyRowView);
        // When the icon attribute is missing, the fallback is a colour resource id, so the icon
        // area shows a plain colour fill.
        myLeftImage = typedArray.getResourceId(R.styleable.MyRowView_my_left_image,R.color.green_bg);
        myTitleText = typedArray.getString(R.styleable.MyRowView_my_title_text);
        myContentText = typedArray.getString(R.styleable.MyRowView_my_content_text);
        typedArray.recycle();
        init();
    }

    private void init(){
        LayoutInflater.from(mContext).inflate(R.layout.layout_my_row, this);
        left_icon_iv = (ImageView) findViewById(R.id.left_icon_iv);
        title_tv = (TextView) findViewById(R.id.title_tv);
        content_tv = (TextView) findViewById(R.id.content_tv);
        left_icon_iv.setImageResource(myLeftImage);
        // Title and content are set with no empty-value check, unlike the input and select rows.
        title_tv.setText(myTitleText+"");
        content_tv.setText(myContentText+"");
    }

    /**
     * The fields are not read again after init, so the setters keep each field in step with its
     * view for any later reader.
     */
    public void setLeftImage(int leftImage){
        this.myLeftImage = leftImage;
        left_icon_iv.setImageResource(myLeftImage);
    }
    public void setTitleText(String titleText){
        this.myTitleText = titleText;
        title_tv.setText(myTitleText+"");
    }
    public void setContentText(String contentText){
        this.myContentText = contentText;
        content_tv.setText(myContentText+"");
    }
}
