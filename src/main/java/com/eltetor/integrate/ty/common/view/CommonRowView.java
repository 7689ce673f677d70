/*
 * Builds a settings-style row with an optional left icon, a main text, an optional secondary text,
 * a right arrow and a bottom divider. The constructor reads the icon resource, both texts and
 * three visibility flags from XML attributes, then init inflates the layout and applies them.
 * initLeftImage and initSubContent hold the visibility rules, and the public setters call them
 * again, so a change after construction follows the same rules as the initial setup.
 */
package com.eltetor.integrate.ty.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;

public class CommonRowView extends LinearLayout{
    private Context mContext;
    private ImageView left_icon_iv,right_arrow_iv;
    private TextView content_tv,sub_content_tv;
    private View bottom_line;
    private int leftImage;
    private boolean leftIconShow;
    private String contentText,subContentText;
    private boolean arrowShow;
    private boolean bottomLineShow;

    public CommonRowView(Context context) {
        this(context,null);
    }

    public CommonRowView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CommonRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonRowView);
        // getResourceId returns the fallback mipmap when the attribute is not set, so leftImage
        // always holds a usable resource id.
        leftImage = typedArray.getResourceId(R.styleable.CommonRowView_left_image,R.mipmap.test_download_icon);
        contentText = typedArray.getString(R.styleable.CommonRowView_content_text);
        subContentText = typedArray.getString(R.styleable.CommonRowView_sub_content_text);
        leftIconShow = typedArray.getBoolean(R.styleable.CommonRowView_left_icon_show,true);
        arrowShow = typedArray.getBoolean(R.styleable.CommonRowView_arrow_show,true);
        // All three visibility flags default to true, so an XML declaration without them shows the
        // icon, the arrow and the divider.
        bottomLineShow = typedArray.getBoolean(R.styleable.CommonRowView_bottom_line_show,true);
        typedArray.recycle();
        init();
    }

    private void init(){
        LayoutInflater.from(mContext).inflate(R.layout.layout_common_row, this);
        left_icon_iv = (ImageView) findViewById(R.id.left_icon_iv);
        content_tv = (TextView) findViewById(R.id.content_tv);
        sub_content_tv = (TextView) findViewById(R.id.sub_content_tv);
        right_arrow_iv = (ImageView) findViewById(R.id.right_arrow_iv);
        bottom_line = findViewById(R.id.bottom_line);
        initLeftImage();
        initSubContent();
        // The main text has no visibility rule; it is always shown, unlike the secondary text.
        content_tv.setText(contentText+"");
        // GONE rather than INVISIBLE lets hidden parts give up their layout space. No setter
        // exists for these two flags, so they are fixed after construction.
        right_arrow_iv.setVisibility(arrowShow ? VISIBLE : GONE);
        bottom_line.setVisibility(bottomLineShow ? VISIBLE : GONE);
    }

    /**
     * Sets the image only while the icon is shown. When it is hidden, leftImage is still kept, so
     * turning the icon back on through setLeftIconShow restores the stored image.
     */
    private void initLeftImage(){
        if(leftIconShow){
            left_icon_iv.setVisibility(VISIBLE);
            left_icon_iv.setImageResource(leftImage);
        }else{
            left_icon_iv.setVisibility(GONE);
        }
    }

    /**
     * The secondary text is visible only when non-empty, so setSubContentText(null) or
     * setSubContentText("") collapses it with GONE.
     */
    private void initSubContent(){
        if(!TextUtils.isEmpty(subContentText)){
            sub_content_tv.setVisibility(VISIBLE);
            sub_content_tv.setText(subContentText+"");
        }else{
            sub_content_tv.setVisibility(GONE);
        }
    }

    /**
     * Replaces the image even while the icon is hidden; the icon's visibility is not changed.
     */
    public void setLeftImage(int leftImage){
        this.leftImage = leftImage;
        left_icon_iv.setImageResource(leftImage);
    }

    public void setContentText(String contentText){
        this.contentText = contentText;
        content_tv.setText(contentText);
    }

    public void setSubContentText(String subContentText){
        this.subContentText = subContentText;
        initSubContent();
    }

    public void setLeftIconShow(boolean leftIconShow){
        this.leftIconShow = leftIconShow;
        initLeftImage();
    }
}
