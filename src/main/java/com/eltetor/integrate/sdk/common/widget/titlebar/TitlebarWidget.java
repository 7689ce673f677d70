/*
 * A three-slot title bar (left button, centre title, right button) inflated into this
 * RelativeLayout, whose labels and icons come from XML attributes and can be changed later through
 * setters. Clicks on the three TextViews share one listener that looks at each view's tag and
 * forwards the click to a single OnTitleBarClickListener. Once setRightMenus is called, the right
 * button instead opens a full-screen transparent PopupWindow with a ListView of RightMenuItem
 * entries. Each item runs its own OnMenuItemClickListener and then closes the popup. The
 * hasMoreMenu flag and menuRes field decide which of the two right-button behaviours runs.
 */
package com.eltetor.integrate.sdk.common.widget.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltetor.integrate.sdk.R;

import java.util.ArrayList;

/**
 * 标题栏
 * 实现左-中-右三个按钮
 * <p/>
 */
public class TitlebarWidget extends RelativeLayout {
    /**
     * View tags set on the three TextViews; the shared click listener compares against these to
     * pick the callback, so each must stay distinct.
     */
    public static final String TAG_LEFT_BUTTON = "tag_left_button";
    public static final String TAG_TITLE_TEXTVIEW = "tag_title_textview";
    public static final String TAG_RIGHT_BUTTON = "tag_right_button";

    /**
     * Container inside the inflated layout whose layout params setHeight changes.
     */
    private RelativeLayout titleBarLayout;
    private TextView leftButtonTv, titleTv, rightButtonTv;

    /**
     * Filled from XML attributes in the constructor before the views are looked up, so the init
     * methods can apply them.
     */
    private String leftButtonStr, titleStr, rightButtonStr;
    private Drawable leftButtonDrawable, titleDrawable, rightButtonDrawable;

    private OnTitleBarClickListener mTitleBarOnClickListener;

    /**
     * Popup state: menuPop holds the last popup shown so the list and the outside area can dismiss
     * it, and hasMoreMenu plus menuRes are set together by setRightMenus.
     */
    private PopupWindow menuPop;
    private boolean hasMoreMenu;
    private RightMenu menuRes;

    /**
     * 设置onClick事件
     *
     * @param titleBarOnClickListener
     */
    public void setOnTitleBarClickListener(OnTitleBarClickListener titleBarOnClickListener) {
        this.mTitleBarOnClickListener = titleBarOnClickListener;
    }

    /**
     * A null argument is ignored, so an earlier long-click listener stays in place.
     */
    public void setOnTitleLongClickListener(OnLongClickListener onLongClickListener) {
        if (onLongClickListener != null) {
            titleTv.setLongClickable(true);
            titleTv.setOnLongClickListener(onLongClickListener);
        }
    }

    /**
     * One listener receives all three clicks; which method runs is chosen by the clicked view's
     * tag.
     */
    public interface OnTitleBarClickListener {
        void onLeftClick(View v);

        void onRightClick(View v);

        void onTitleClick(View v);
    }

    /**
     * Uses the drawable's minimum size as its bounds, which setCompoundDrawables needs to draw it.
     */
    private void setBounds(Drawable drawable) {
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    }


    public TitlebarWidget(Context context) {
        this(context, null);
    }

    public TitlebarWidget(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Attributes are read before inflating so that the init methods called below can apply the
     * stored drawables and labels. The setters below dereference the fields these methods set.
     */
    public TitlebarWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.widgetTitlebarAttrs, defStyle, 0);
        leftButtonDrawable = typedArray.getDrawable(R.styleable.widgetTitlebarAttrs_leftIcon);
        titleDrawable = typedArray.getDrawable(R.styleable.widgetTitlebarAttrs_titleIcon);
        rightButtonDrawable = typedArray.getDrawable(R.styleable.widgetTitlebarAttrs_rightIcon);
        leftButtonStr = typedArray.getString(R.styleable.widgetTitlebarAttrs_leftLabel);
        titleStr = typedArray.getString(R.styleable.widgetTitlebarAttrs_titleLabel);
        rightButtonStr = typedArray.getString(R.styleable.widgetTitlebarAttrs_rightLabel);
        // Must run before any findViewById below, because the child views only exist once the
        // layout has been inflated into this view.
        convertView(context);

        // The attribute values have already been copied into fields, so the TypedArray can be
        // released here.
        typedArray.recycle();
        titleBarLayout = (RelativeLayout) findViewById(R.id.rl_title_bar);
        initLeftButton();

        initTitle();

        initRightButton();
    }

    private void convertView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_common_titlebar, this, true);
    }

    /**
     * The left button is always wired for clicks, whatever its label or icon.
     */
    private void initLeftButton() {
        leftButtonTv = (TextView) findViewById(R.id.tv_left_button);
        leftButtonTv.setTag(TAG_LEFT_BUTTON);
        setOnClickEvent(leftButtonTv);
    }

    /**
     * The title only becomes clickable when an icon was given in XML; a text-only title does not
     * report onTitleClick until setTitleIcon is called.
     */
    private void initTitle() {
        titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setTag(TAG_TITLE_TEXTVIEW);
        if (titleDrawable != null) {
            setIcon(titleTv, titleDrawable);
            setOnClickEvent(titleTv);
        }
        if (!TextUtils.isEmpty(titleStr)) {
            titleTv.setText(titleStr);
        }
    }


    /**
     * Changes the existing params object in place and casts it to RelativeLayout.LayoutParams, so
     * the container's parent must supply that type.
     */
    public void setHeight(int height) {
        LayoutParams params = (LayoutParams) titleBarLayout.getLayoutParams();
        params.height = height;
    }

    /**
     * 左按钮
     *
     * @param rsid
     */
    public void setLeftIcon(int rsid) {
        // Also forces the left button visible, undoing an earlier setLeftVisibility(GONE) or
        // INVISIBLE.
        leftButtonTv.setVisibility(VISIBLE);
        Drawable drawable = getResources().getDrawable(rsid);
        setIcon(leftButtonTv, drawable);
    }

    public void setLeftLabel(String label) {
        leftButtonTv.setText(label);
    }

    public void setLeftLabelColor(int color) {
        leftButtonTv.setTextColor(color);
    }

    public void setLeftEnable(boolean isEnable) {
        leftButtonTv.setEnabled(isEnable);
    }

    public void setLeftVisibility(int visibility) {
        leftButtonTv.setVisibility(visibility);
    }

    /**
     * 右按钮
     *
     * @param rsid
     */
    public void setRightIcon(int rsid) {
        // Setting an icon or a label on the right button turns off popup-menu mode, so later right
        // clicks go to onRightClick again.
        hasMoreMenu = false;
        Drawable drawable = getResources().getDrawable(rsid);
        setIcon(rightButtonTv, drawable);
    }

    public void setRightLabel(String label) {
        hasMoreMenu = false;
        rightButtonTv.setText(label);
    }


    public void setRightLabelColor(int color) {
        rightButtonTv.setTextColor(color);
    }

    public void setRightEnable(boolean isEnable) {
        rightButtonTv.setEnabled(isEnable);
    }

    public void setRightVisibility(int visibility) {
        rightButtonTv.setVisibility(visibility);
    }

    /**
     * 中间按钮
     *
     * @param rsid
     */
    public void setTitleIcon(int rsid) {
        // Makes the title clickable, which initTitle otherwise does only when an XML icon is
        // present.
        Drawable drawable = getResources().getDrawable(rsid);
        setIcon(titleTv, drawable);
        setOnClickEvent(titleTv);
    }

    public void setTitle(String titleStr) {
        titleTv.setText(titleStr);
    }

    public void setTitle(int resId) {
        titleTv.setText(resId);
    }

    public void setTitle(CharSequence titleChar) {
        titleTv.setText(titleChar);
    }

    public void setTitleTextColor(int color) {
        titleTv.setTextColor(color);
    }

    public void setTitleEllipsize(TextUtils.TruncateAt where) {
        titleTv.setEllipsize(where);
    }

    private void initRightButton() {
        rightButtonTv = (TextView) findViewById(R.id.tv_right_button);
        rightButtonTv.setTag(TAG_RIGHT_BUTTON);
        if (rightButtonDrawable != null) {
            setIcon(rightButtonTv, rightButtonDrawable);
        }
        // The label is set even when the XML attribute is absent, in which case getString returned
        // null.
        rightButtonTv.setText(rightButtonStr);
        setOnClickEvent(rightButtonTv);
    }

    /**
     * 设置图标，并调整大小
     *
     * @param tv
     * @param drawable
     */
    private void setIcon(TextView tv, Drawable drawable) {
        // The icon goes in the left slot and the other three compound drawables are cleared.
        setBounds(drawable);
        tv.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * All three views share this listener logic; nothing happens on click while no
     * OnTitleBarClickListener is set, and that includes the popup menu.
     */
    private void setOnClickEvent(TextView tv) {
        tv.setClickable(true);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTitleBarOnClickListener != null) {
                    String tag = (String) v.getTag();
                    if (TAG_LEFT_BUTTON.equals(tag)) {
                        mTitleBarOnClickListener.onLeftClick(v);
                    } else if (TAG_TITLE_TEXTVIEW.equals(tag)) {
                        mTitleBarOnClickListener.onTitleClick(v);
                    } else {
                        if (!hasMoreMenu) {
                            mTitleBarOnClickListener.onRightClick(v);
                        } else {
                            showPopMenu(v);
                        }
                    }
                }
            }
        });
    }

    /**
     * Inflates a fresh menu view and creates a new PopupWindow on every call, replacing menuPop;
     * relies on menuRes having been set by setRightMenus, the only place hasMoreMenu becomes true.
     */
    private void showPopMenu(View v) {
        //参数一：要显示的view
        View menuView = LayoutInflater.from(getContext()).inflate(R.layout.pop_common_menu, new LinearLayout(getContext()), false);

        final ListView menuLv = (ListView) menuView.findViewById(R.id.lv_pop_menu);
        View outsideMenu = menuView.findViewById(R.id.view_pop_menu_outside);
        // 添加适配器代码
        final MenuAdapter adapter = new MenuAdapter(getContext(), menuRes);
        menuLv.setAdapter(adapter);
        menuLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击条目关闭popuwindow
                RightMenuItem item = adapter.getItem(position);
                OnMenuItemClickListener listener = item.getOnMenuItemClickListener();
                if (listener != null) {
                    listener.onMenuItemClick();
                }
                if (menuPop != null) {
                    menuPop.dismiss();
                }
            }
        });

        // The layout's outside area fills the space around the list, so a tap there closes the
        // menu.
        outsideMenu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 透明区域的点击事件
                if (menuPop != null) {
                    menuPop.dismiss();
                }
            }
        });

        // 宽高均填充父容器
        menuPop = new PopupWindow(menuView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        menuPop.setTouchable(true);
        // Returning false lets every touch reach the popup's content, where the list and the
        // outside view handle it.
        menuPop.setTouchInterceptor(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 不拦截触摸事件
                return false;
            }
        });
        //设置 背景资源 透明
        menuPop.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        // Shown at 0,0 of the root view with no gravity; because the popup fills the screen, the
        // list position comes from the popup layout.
        menuPop.showAtLocation(v.getRootView(), Gravity.NO_GRAVITY, 0, 0);
    }


    /**
     * Adapter over the RightMenu's own item list.
     */
    private static class MenuAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<RightMenuItem> items;

        public MenuAdapter(Context context, RightMenu menu) {
            this.context = context;
            this.items = menu.menuItems;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public RightMenuItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuViewHolder viewHolder;
            // Inflates a row only when the list has no recycled view; recycled rows reuse the
            // TextView stored in the holder tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.pop_common_menu_item, parent, false);
                viewHolder = new MenuViewHolder();
                viewHolder.menuItemTv = (TextView) convertView.findViewById(R.id.tv_pop_menu_item);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (MenuViewHolder) convertView.getTag();
            }
            RightMenuItem item = getItem(position);
            // 初始化text
            viewHolder.menuItemTv.setText(item.getText());
            Drawable icon = item.getIcon();
            if (icon != null) {
                // Item icons are sized to 25 dp square, overriding their own size, and the bounds
                // are set on the item's own Drawable object.
                int size = dp2px(25);
                icon.setBounds(0, 0, size, size);
            }
            // Called even with a null icon, so a recycled row does not keep an icon from an
            // earlier item.
            viewHolder.menuItemTv.setCompoundDrawables(icon, null, null, null);
            return convertView;
        }

        /**
         * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
         */
        private int dp2px(float dpValue) {
            final float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dpValue * scale + 0.5f);
        }
    }

    private static class MenuViewHolder {
        public TextView menuItemTv;
    }


    /**
     * The icon and label setters both reset hasMoreMenu to false, so it must be set true after
     * them; the label is cleared so only the more icon shows.
     */
    public void setRightMenus(RightMenu menu) {
        setRightVisibility(VISIBLE);
        setRightIcon(R.drawable.ic_menu_more);
        setRightLabel("");
        hasMoreMenu = true;
        this.menuRes = menu;
    }

    /**
     * Builder-style list; add returns this so calls can be chained.
     */
    public static class RightMenu {
        private ArrayList<RightMenuItem> menuItems = new ArrayList<>();

        public RightMenu add(RightMenuItem item) {
            menuItems.add(item);
            return this;
        }
    }

    /**
     * One popup row: text, an optional icon, and an optional click action that the popup runs
     * before closing.
     */
    public static class RightMenuItem {
        private String text;
        private Drawable icon;
        private OnMenuItemClickListener listener;

        public RightMenuItem(String text) {
            this.text = text;
        }

        public RightMenuItem(String text, Drawable icon) {
            this.text = text;
            this.icon = icon;
        }

        public String getText() {
            return text;
        }

        public Drawable getIcon() {
            return icon;
        }

        public RightMenuItem setOnMenuItemClickListener(OnMenuItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public OnMenuItemClickListener getOnMenuItemClickListener() {
            return listener;
        }
    }

    /**
     * Run for the tapped row just before the popup is dismissed.
     */
    public interface OnMenuItemClickListener {
        void onMenuItemClick();
    }

}
