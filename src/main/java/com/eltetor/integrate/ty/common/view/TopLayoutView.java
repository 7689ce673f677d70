/*
 * Top bar with a left button, a title, a right text button and a right icon. The constructor reads
 * the title, right text and right icon from XML attributes, then init inflates layout_title and
 * runs one init step for each element. Each setter stores its field and reruns the matching step,
 * so what is shown always follows the field. The right text and the right icon both report clicks
 * through the same mOnRightTextClick listener, which is looked up only when a click happens.
 */
package com.eltetor.integrate.ty.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;

/**
 * 带Title的View
 */
public class TopLayoutView extends RelativeLayout {

    private Context mContext;
    private TextView top_left_tv;//左侧按钮
    private TextView top_right_tv;//右侧文字按钮
    private ImageView top_right_iv;//右侧图标
    private TextView top_title_tv;//标题文字

    private String title;//标题
    private int rightIcon = -1;//右边按钮图标
    private String rightText;//右侧文字


    private OnRightTextClick mOnRightTextClick;
    private OnLeftTextClick mOnLeftTextClick;

    /**
     * 代码new TopLayoutView
     *
     * @param context
     */
    public TopLayoutView(Context context) {
        this(context, null);
    }

    /**
     * 布局中使用TopLayoutView
     *
     * @param context
     * @param attrs
     */
    public TopLayoutView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopLayoutView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TopLayoutView);
        title = a.getString(2);//标题文字
        rightText = a.getString(1);//右侧文字
        // -1 is the "no icon" marker that initRightImage checks for.
        rightIcon = a.getResourceId(0, -1);//右侧图标
        a.recycle();
        init();
    }

    private void init() {
        // The children are attached to this view, so they can only be looked up after inflation.
        LayoutInflater.from(mContext).inflate(R.layout.layout_title, this);
        top_left_tv = (TextView) findViewById(R.id.top_left_tv);
        top_title_tv = (TextView) findViewById(R.id.top_title_tv);
        top_right_tv = (TextView) findViewById(R.id.top_right_tv);
        top_right_iv = (ImageView) findViewById(R.id.top_right_iv);
        initLeftText();
        initTitle();
        initRightText();
        initRightImage();
    }

    private void initLeftText() {
        top_left_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A left listener, when set, replaces the default back action. Without one, the
                // context is cast to Activity and finished, so the view must then be built with an
                // Activity context or the click throws ClassCastException.
                if (mOnLeftTextClick != null) {
                    mOnLeftTextClick.click();
                } else {
                    ((Activity) mContext).finish();
                }
            }
        });
    }

    private void initRightText() {
        // Empty or null text hides the button with GONE, so it takes no space. Each call attaches
        // a new click handler.
        if (!TextUtils.isEmpty(rightText)) {
            top_right_tv.setVisibility(VISIBLE);
            top_right_tv.setText(rightText);
            top_right_tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnRightTextClick != null) {
                        mOnRightTextClick.click();
                    }
                }
            });
        } else {
            top_right_tv.setVisibility(GONE);
        }
    }

    private void initTitle() {
        if (!TextUtils.isEmpty(title)) {
            top_title_tv.setVisibility(VISIBLE);
            top_title_tv.setText(title);
        } else {
            // INVISIBLE hides the title but keeps its space in the layout.
            top_title_tv.setVisibility(INVISIBLE);
        }
    }

    private void initRightImage() {
        // With rightIcon -1 the icon is hidden but keeps its space; any other value is loaded as a
        // drawable resource id.
        if (rightIcon == -1) {
            top_right_iv.setVisibility(View.INVISIBLE);
        } else {
            top_right_iv.setVisibility(View.VISIBLE);
            top_right_iv.setImageResource(rightIcon);
            // The icon reuses the right-text listener, so one handler serves both right-side
            // controls.
            top_right_iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnRightTextClick != null) {
                        mOnRightTextClick.click();
                    }
                }
            });
        }
    }

    public interface OnRightTextClick {
        void click();
    }

    public interface OnLeftTextClick {
        void click();
    }

    public void setTitle(String title) {
        this.title = title;
        initTitle();
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
        initRightText();
    }

    /**
     * Pass -1 to hide the icon again.
     */
    public void setRightIcon(int rightIcon) {
        this.rightIcon = rightIcon;
        initRightImage();
    }

    public void setOnRightTextClick(OnRightTextClick onRightTextClick) {
        this.mOnRightTextClick = onRightTextClick;
    }

    public void setOnLeftTextClick(OnLeftTextClick onLeftTextClick) {
        this.mOnLeftTextClick = onLeftTextClick;
    }
}
