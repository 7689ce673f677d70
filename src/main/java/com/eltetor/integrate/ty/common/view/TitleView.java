/*
 * Header row whose constructor reads the title, subtitle, "more" visibility, icon and text colour
 * from XML attributes, after which init inflates layout_titleview into this LinearLayout and
 * copies those values onto the child views. Each public setter stores the new value and updates
 * the matching child view at once. The "more" click handler looks up mOnMoreClickLinener only when
 * a click happens, so the listener can be set or replaced at any time after construction.
 */
package com.eltetor.integrate.ty.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;

/**
 * 带Title的View
 */
public class TitleView extends LinearLayout {

    private Context mContext;
    private TextView title_tv;//标题
    private TextView sub_title_tv;//副标题
    private TextView more_tv;//更多按钮
    private ImageView icon_iv;//图标

    private String titleText;//标题文字
    private String subTitleText;//副标题文字
    private boolean showRight = false;//是否显示更多按钮

    private int titleViewIconId = 0;//图标
    private int titleViewTextColor = 0;//文字颜色
    private OnMoreClickLinener mOnMoreClickLinener;

    /**
     * 代码new TitleView
     * @param context
     */
    public TitleView(Context context) {
        this(context, null);
    }

    /**
     * 布局中使用TitleView
     * @param context
     * @param attrs
     */
    public TitleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // The numeric indices are positions in the R.styleable.TitleView array, so they depend on
        // how that generated array is ordered.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
        titleText = a.getString(2);//标题文字
        subTitleText = a.getString(1);//副标题文字
        showRight = a.getBoolean(0, false);//是否显示更多按钮
        // When the attribute is absent, the icon falls back to title_view_common and the colour to
        // common_title_view_color.
        titleViewIconId = a.getResourceId(3, R.drawable.title_view_common);//图标
        // This stores a colour resource id, not an ARGB value; it is resolved through getColor in
        // init and in setTitleViewTextColor.
        titleViewTextColor = a.getResourceId(4, R.color.common_title_view_color);//文字颜色
        // The TypedArray is released here, so every attribute must be read before this line.
        a.recycle();
        init();
    }

    private void init() {
        // Inflating with this as the root attaches the layout's children directly, so the
        // findViewById calls below only work after this step.
        LayoutInflater.from(mContext).inflate(R.layout.layout_titleview, this);
        icon_iv = (ImageView) findViewById(R.id.icon_iv);
        title_tv = (TextView) findViewById(R.id.title_tv);
        sub_title_tv = (TextView) findViewById(R.id.sub_title_tv);
        more_tv = (TextView) findViewById(R.id.more_tv);
        // An empty or missing attribute leaves whatever text the layout file defines.
        if (!TextUtils.isEmpty(titleText)) {
            title_tv.setText(titleText);
        }
        if (!TextUtils.isEmpty(subTitleText)) {
            sub_title_tv.setText(subTitleText);
        }
        // GONE hides the button and also removes the space it takes up.
        more_tv.setVisibility(showRight ? VISIBLE : GONE);
        icon_iv.setImageResource(titleViewIconId);
        title_tv.setTextColor(mContext.getResources().getColor(titleViewTextColor));
        more_tv.setTextColor(mContext.getResources().getColor(titleViewTextColor));
        more_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that arrive before any listener is set are ignored.
                if (mOnMoreClickLinener != null) {
                    mOnMoreClickLinener.moreClick();
                }
            }
        });
    }

    /**
     * 设置TitleView的图片
     * @param titleViewIconId TitleView的图片
     */
    public void setTitleViewIconId(int titleViewIconId) {
        this.titleViewIconId = titleViewIconId;
        icon_iv.setImageResource(titleViewIconId);
    }

    /**
     * 设置TitleView文字颜色
     * @param titleViewTextColor TitleView文字颜色
     */
    public void setTitleViewTextColor(int titleViewTextColor) {
        // The argument must be a colour resource id; a raw colour value passed to getColor would
        // throw Resources.NotFoundException.
        this.titleViewTextColor = titleViewTextColor;
        title_tv.setTextColor(mContext.getResources().getColor(titleViewTextColor));
        more_tv.setTextColor(mContext.getResources().getColor(titleViewTextColor));
    }

    /**
     * 设置标题文字
     * @param titleText 标题文字
     */
    public void setTitleText(String titleText) {
        // Unlike init, this applies null or empty text as given, which clears the title.
        this.titleText = titleText;
        title_tv.setText(titleText);
    }

    /**
     * 设置是否显示更多按钮
     * @param showRight 是否显示更多按钮
     */
    public void setShowRight(boolean showRight) {
        this.showRight = showRight;
        more_tv.setVisibility(showRight ? VISIBLE : GONE);
    }

    public interface OnMoreClickLinener {
        void moreClick();
    }

    public void setOnMoreClickLinener(OnMoreClickLinener onMoreClickLinener) {
        this.mOnMoreClickLinener = onMoreClickLinener;
    }
}
