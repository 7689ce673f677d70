/*
 * A search bar with a back button, a keyword field and a search control. The constructor reads an
 * optional hint from XML, then init inflates the layout and wires the two clicks. Back finishes
 * the hosting Activity. Search trims the field and shows a short toast when it is empty; otherwise
 * it passes the keyword to the listener registered with setOnSearchListener. With no listener set,
 * a non-empty search does nothing.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.utils.MyToastUtils;

public class SearchTopView extends RelativeLayout{
    private Context mContext;
    private ImageView back_iv;
    private EditText search_et;
    private TextView search_tv;
    private String hintText;
    private OnSearchListener mOnSearchListener;

    public SearchTopView(Context context) {
        this(context,null);
    }

    public SearchTopView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SearchTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.SearchTopView);
        hintText = typedArray.getString(R.styleable.SearchTopView_search_hint_text);
        typedArray.recycle();
        init();
    }

    private void init(){
        LayoutInflater.from(mContext).inflate(R.layout.layout_search_top, this);
        back_iv = (ImageView) findViewById(R.id.back_iv);
        search_et = (EditText) findViewById(R.id.search_et);
        search_tv = (TextView) findViewById(R.id.search_tv);
        // The hint is set only when the attribute has text; otherwise the layout's own hint stays.
        if(!TextUtils.isEmpty(hintText)){
            search_et.setHint(!TextUtils.isEmpty(hintText) ? hintText : "请输入关键字");
        }
        back_iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Activity)mContext).finish();
            }
        });
        search_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Because of the trim, whitespace-only input counts as empty: "   " shows the
                // toast instead of searching.
                String keyword = search_et.getText().toString().trim();
                if(TextUtils.isEmpty(keyword)){
                    MyToastUtils.showShort(mContext,"关键字不能为空");
                }else if(mOnSearchListener != null){
                    mOnSearchListener.search(keyword);
                }
            }
        });
    }

    /**
     * Only one listener is held. A later call replaces the earlier one, and passing null stops
     * keywords from being delivered.
     */
    public void setOnSearchListener(OnSearchListener onSearchListener){
        this.mOnSearchListener = onSearchListener;
    }

    /**
     * Callback that receives the trimmed, non-empty keyword when the search control is tapped.
     */
    public interface OnSearchListener{
        void search(String keyword);
    }
}
