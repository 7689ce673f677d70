/*
 * Builds the "mine" tab. Its header shows either login and register entries or the signed-in
 * user's avatar, name, points and real-name state. Below the header are a collapsible grid of
 * shortcut icons and rows that open account pages. initWidget binds views and listeners and sets
 * up the grid, and onResume re-runs initData so that initUser redraws the header from currentUser
 * each time the fragment resumes. Clicks go through onClick and through the grid's item listener.
 * Pages that need an account go through startNeedCheckUser, which sends a logged-out user to
 * LoginActivity instead. Activity results are read by result code to notify a registration
 * listener or to reopen login.
 */
package com.eltetor.integrate.ty.modules.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.constants.StringConstant;
import com.eltetor.integrate.ty.common.entity.thirdserver.ItemBean;
import com.eltetor.integrate.ty.common.intf.ui.custom.fragment.BaseUserFragment;
import com.eltetor.integrate.ty.common.listener.RVItemClickListener;
import com.eltetor.integrate.ty.common.utils.ImageUtils;
import com.eltetor.integrate.ty.common.utils.MyStringUtils;
import com.eltetor.integrate.ty.common.utils.ShareUtils;
import com.eltetor.integrate.ty.common.view.CircleHeadView;
import com.eltetor.integrate.ty.common.view.CommonRowView;
import com.eltetor.integrate.ty.modules.auth.AuthMenuActivity;
import com.eltetor.integrate.ty.modules.main.LoginActivity;
import com.eltetor.integrate.ty.modules.mine.HelpAndSuggestionActivity;
import com.eltetor.integrate.ty.modules.mine.HotLineRecordActivity;
import com.eltetor.integrate.ty.modules.mine.MessageRecordActivity;
import com.eltetor.integrate.ty.modules.mine.MyCardActivity;
import com.eltetor.integrate.ty.modules.mine.MyCollectionActivity;
import com.eltetor.integrate.ty.modules.mine.MyCommentActivity;
import com.eltetor.integrate.ty.modules.mine.MyFeedbackActivity;
import com.eltetor.integrate.ty.modules.mine.MyMessageActivity;
import com.eltetor.integrate.ty.modules.mine.MyOrderActivity;
import com.eltetor.integrate.ty.modules.mine.MyQuestionnaireActivity;
import com.eltetor.integrate.ty.modules.mine.MyShareActivity;
import com.eltetor.integrate.ty.modules.mine.MyTopicActivity;
import com.eltetor.integrate.ty.modules.mine.PersonalActivity;
import com.eltetor.integrate.ty.modules.mine.RealAuthActivity;
import com.eltetor.integrate.ty.modules.mine.SettingActivity;
import com.eltetor.integrate.ty.modules.mine.adapter.PersonalMenuRVAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的
 */
public class MineFragment extends BaseUserFragment implements
        View.OnClickListener{

    /**
     * These are request codes for startActivityForResult. onActivityResult compares TO_REGISTER
     * and TO_PERSONAL against the result code, not the request code, so any returning activity
     * with result 1 or 2 triggers those branches.
     */
    public static final int TO_REGISTER = 1;
    public static final int TO_PERSONAL = 2;
    public static final int TO_REAL_AUTH = 3;
    public static final int TO_SETTING = 4;

    private ImageView my_message_iv;

    private ImageView setting_iv;

    private CircleHeadView head_chv;
    //登陆布局
    private LinearLayout no_login_layout;

    private TextView login_tv;
    private TextView register_tv;
    //用户名
    private TextView username_tv;
    private TextView integral_tv;

    private RelativeLayout integral_layout;

    /**
     * The grid's titles and icons are parallel arrays: entry i of each makes one ItemBean.
     * topItemIds therefore needs at least as many entries as topItemNames (10 here), and the last
     * two entries reuse the first two icons.
     */
    public static final String[] topItemNames = { "反馈", "留言", "收藏", "评论", "分享", "热线记录", "问卷调查", "话题", "点赞", "举报" };
    public static final int[] topItemIds = { R.mipmap.menu_icon1,
            R.mipmap.menu_icon2,
            R.mipmap.menu_icon3,
            R.mipmap.menu_icon4,
            R.mipmap.menu_icon5,
            R.mipmap.menu_icon6,
            R.mipmap.menu_icon7,
            R.mipmap.menu_icon8,
            R.mipmap.menu_icon1,
            R.mipmap.menu_icon2};
    /**
     * This value is both the grid's column count and the number of items shown while the menu is
     * collapsed. Collapsed, the grid shows one row of 5; expanding adds 10 - 5 = 5 more.
     */
    private static int TOP_MENU_ROW = 5;

    private RecyclerView personal_menu_rv;
    private PersonalMenuRVAdapter personalMenuRVAdapter;
    /**
     * This is the grid adapter's backing list. buildMenuItemBean rebuilds it in place with clear
     * and add instead of assigning a new list.
     */
    private List<ItemBean> itemBeanList = new ArrayList<>();
    /**
     * Starts false, so the grid first shows only TOP_MENU_ROW items. The arrow flips it.
     */
    private boolean isPersonalMenuOpen;
    private ImageView personal_menu_arrow_iv;

    private CommonRowView auth_crv;
    private CommonRowView my_order_crv;
    private CommonRowView my_card_crv;
    private CommonRowView version_crv;
    private CommonRowView help_feedback_crv;
    private CommonRowView share_crv;

    public MineFragment() {
    }

    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected View buildMainView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_mine, null);
    }

    /**
     * Refreshing on every resume redraws the header after returning from login, settings or the
     * personal page.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @Override
    protected void initData() {
        // super.initData runs first, and initUser reads currentUser only after that.
        super.initData();
        initUser();
    }

    @Override
    protected void initWidget() {
        head_chv = (CircleHeadView) findViewById(R.id.head_chv);
        head_chv.setOnClickListener(this);
        setting_iv = (ImageView) findViewById(R.id.setting_iv);
        setting_iv.setOnClickListener(this);
        my_message_iv = (ImageView) findViewById(R.id.my_message_iv);
        my_message_iv.setOnClickListener(this);

        no_login_layout = (LinearLayout) findViewById(R.id.no_login_layout);
        login_tv = (TextView) findViewById(R.id.login_tv);
        register_tv = (TextView) findViewById(R.id.register_tv);
        login_tv.setOnClickListener(this);
        register_tv.setOnClickListener(this);

        username_tv = (TextView) findViewById(R.id.username_tv);
        integral_tv = (TextView) findViewById(R.id.integral_tv);

        integral_layout = (RelativeLayout) findViewById(R.id.integral_layout);

        //初始化顶部菜单  我的反馈 / 留言 / 收藏   点赞
        personal_menu_rv = (RecyclerView) findViewById(R.id.personal_menu_rv);

        // Runs before the arrow gets its listener, so the grid already holds its five collapsed
        // items before the first toggle can happen.
        initPersonalMenu1();

        personal_menu_arrow_iv = (ImageView) findViewById(R.id.personal_menu_arrow_iv);
        personal_menu_arrow_iv.setOnClickListener(this);


        // auth_crv is handled by its case in onClick.
        auth_crv = (CommonRowView) findViewById(R.id.auth_crv);
        auth_crv.setOnClickListener(this);
        my_order_crv = (CommonRowView) findViewById(R.id.my_order_crv);

        my_order_crv.setOnClickListener(this);
        my_card_crv = (CommonRowView) findViewById(R.id.my_card_crv);

        my_card_crv.setOnClickListener(this);
        // version_crv gets the listener but has no case in onClick, so its clicks reach the
        // default branch.
        version_crv = (CommonRowView) findViewById(R.id.version_crv);
        version_crv.setOnClickListener(this);
        help_feedback_crv = (CommonRowView) findViewById(R.id.help_feedback_crv);
        help_feedback_crv.setOnClickListener(this);
        share_crv = (CommonRowView) findViewById(R.id.share_crv);
        share_crv.setOnClickListener(this);

    }

    /**
     * Fills the collapsed list, attaches the adapter to a TOP_MENU_ROW-column grid, and maps grid
     * positions to pages.
     */
    private void initPersonalMenu1() {
        buildMenuItemBean();
        personalMenuRVAdapter = new PersonalMenuRVAdapter(mContext, itemBeanList);
        RecyclerView.LayoutManager uselayoutManager = new GridLayoutManager(mContext, TOP_MENU_ROW);
        personal_menu_rv.setLayoutManager(uselayoutManager);
        personal_menu_rv.setAdapter(personalMenuRVAdapter);
        personal_menu_rv.setItemAnimator(new DefaultItemAnimator());
        personalMenuRVAdapter.setRvItemClickListener(new RVItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions follow topItemNames. Positions 0 反馈, 2 收藏, 3 评论, 4 分享 and 6 问卷调查
                // require a user through startNeedCheckUser. Positions 1 留言, 5 热线记录 and 7 话题 open
                // directly. Positions 8 点赞 and 9 举报, shown only when expanded, fall to default and
                // do nothing.
                switch (position) {
                    case 0:
                        startNeedCheckUser(MyFeedbackActivity.class, -1);
                        break;
                    case 1:
                        startActivity(new Intent(mContext, MessageRecordActivity.class));
                        break;
                    case 2:
                        startNeedCheckUser(MyCollectionActivity.class, -1);
                        break;
                    case 3:
                        startNeedCheckUser(MyCommentActivity.class, -1);
                        break;
                    case 4:
                        startNeedCheckUser(MyShareActivity.class, -1);
                        break;
                    case 5:
                        startActivity(new Intent(mContext, HotLineRecordActivity.class));
                        break;
                    case 6:
                        startNeedCheckUser(MyQuestionnaireActivity.class, -1);
                        break;
                    case 7:
                        startActivity(new Intent(mContext, MyTopicActivity.class));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 展开或关闭顶部菜单
     */
    private void changePersonalMenu() {
        // The flag flips first because buildMenuItemBean reads it to choose the list length, and
        // the list is rebuilt before the notify call so the adapter sees the new count. On
        // opening, the list grows from 5 to 10 and positions 5 to 9 are reported inserted; closing
        // reverses this.
        isPersonalMenuOpen = !isPersonalMenuOpen;
        buildMenuItemBean();
        if (isPersonalMenuOpen) {
            personal_menu_arrow_iv.setRotation(-90);
            personalMenuRVAdapter.notifyItemRangeInserted(TOP_MENU_ROW, topItemNames.length - TOP_MENU_ROW);
        } else {
            personal_menu_arrow_iv.setRotation(90);
            personalMenuRVAdapter.notifyItemRangeRemoved(TOP_MENU_ROW, topItemNames.length - TOP_MENU_ROW);
        }
    }

    /**
     * Clears itemBeanList and refills it with the first sum entries of the two arrays: 10 when
     * open, 5 when closed. The ItemBeans are recreated on every call.
     */
    private void buildMenuItemBean() {
        itemBeanList.clear();
        int sum;
        if (isPersonalMenuOpen) {
            sum = topItemNames.length;
        } else {
            sum = TOP_MENU_ROW;
        }
        for (int i = 0; i < sum; i++) {
            itemBeanList.add(new ItemBean(topItemIds[i], topItemNames[i]));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
        // Login and register start for a result with request codes 0 and 1, and settings with
        // TO_SETTING. The auth row and the avatar go through startNeedCheckUser with TO_REAL_AUTH
        // and TO_PERSONAL.
        switch (v.getId()) {
            case R.id.auth_crv:
                startNeedCheckUser(RealAuthActivity.class, TO_REAL_AUTH);
                break;
            case R.id.head_chv:
                startNeedCheckUser(PersonalActivity.class, TO_PERSONAL);
                break;
            case R.id.help_feedback_crv:
                startActivity(new Intent(mContext, HelpAndSuggestionActivity.class));
                break;
            case R.id.login_tv:
                Intent loginIntent = new Intent(mContext, LoginActivity.class);
                startActivityForResult(loginIntent, 0);
                break;
            case R.id.my_card_crv:

                startActivity(new Intent(mContext, MyCardActivity.class));
                break;
            case R.id.my_message_iv:
                startActivity(new Intent(mContext, MyMessageActivity.class));
                break;
            case R.id.my_order_crv:
                startActivity(new Intent(mContext, MyOrderActivity.class));
                break;
            case R.id.personal_menu_arrow_iv:
                changePersonalMenu();
                break;
            case R.id.register_tv:
                Intent registerIntent = new Intent(mContext, AuthMenuActivity.class);
                startActivityForResult(registerIntent, 1);
                break;
            case R.id.setting_iv:
                Intent settingIntent = new Intent(mContext, SettingActivity.class);
                startActivityForResult(settingIntent, TO_SETTING);
                break;

            case R.id.share_crv:
                ShareUtils.showShare(mContext, "城市通", "城市通分享", "", "");
                break;
            default:
                break;
        }
    }

    private void initUser() {
        // A non-null currentUser selects the signed-in header. Otherwise the login/register block
        // is shown, and the name and points are hidden.
        if (currentUser != null) {
            ImageUtils.showHead(mContext, currentUser.getHeadUrl(), head_chv);

            no_login_layout.setVisibility(View.GONE);
            username_tv.setVisibility(View.VISIBLE);
            // The display name falls back in steps: the nickname first; if that is empty, the
            // masked user name; if that is empty or the real-name state is "2", the masked phone
            // number. For example, with an empty nickname, a user name present and state "2", the
            // masked phone is shown.
            String name = currentUser.getNickName();
            if (TextUtils.isEmpty(name)) {
                name = MyStringUtils.hideName(currentUser.getUserName());
                if (TextUtils.isEmpty(name) || "2".equals(currentUser.getTrueState())) {
                    name = MyStringUtils.hidePhoneNumber(currentUser.getTelephone());
                }
            }
            username_tv.setText("" + name);

            integral_layout.setVisibility(View.VISIBLE);

            // TextUtils.isEmpty covers both null and "", and either one shows 积分:0.
            if (!TextUtils.isEmpty(currentUser.getIntegral())) {
                integral_tv.setText("积分:" + currentUser.getIntegral());
            } else {
                integral_tv.setText("积分:0");
            }

            // Only state "2" maps to REAL_AUTH_STATUS[2]; every other state, and the logged-out
            // case, shows entry 0. The array therefore needs at least three entries.
            if ("2".equals(currentUser.getTrueState())) {
                auth_crv.setSubContentText(StringConstant.REAL_AUTH_STATUS[2]);
            } else {
                auth_crv.setSubContentText(StringConstant.REAL_AUTH_STATUS[0]);
            }
        } else {
            no_login_layout.setVisibility(View.VISIBLE);
            username_tv.setVisibility(View.GONE);
            integral_layout.setVisibility(View.GONE);
            auth_crv.setSubContentText(StringConstant.REAL_AUTH_STATUS[0]);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The listener is optional, so it is checked for null before registerSuccess is called.
        if (resultCode == TO_REGISTER && mOnRegisterSuccessListener != null) {
            mOnRegisterSuccessListener.registerSuccess();
        }
        // Result TO_PERSONAL from any started activity opens the login page again with request
        // code 0.
        if (resultCode == TO_PERSONAL) {
            Intent i = new Intent(mContext, LoginActivity.class);
            startActivityForResult(i, 0);
        }
    }

    /**
     * 需要登录的  startActivity，未登录时跳转登录页
     *
     * @param clz
     * @param requestCode -1 时不等待结果
     */
    private void startNeedCheckUser(Class clz, int requestCode) {
        // When logged out, the login page opens with request code 0 and clz is not stored, so
        // after signing in the user has to tap the entry again. requestCode -1 means a plain
        // startActivity with no result expected.
        if (currentUser != null) {
            if (requestCode == -1) {
                startActivity(new Intent(mContext, clz));
            } else {
                startActivityForResult(new Intent(mContext, clz), requestCode);
            }
        } else {
            startActivityForResult(new Intent(mContext, LoginActivity.class), 0);
        }
    }

    public void setOnRegisterSuccessListener(OnRegisterSuccessListener onRegisterSuccessListener) {
        mOnRegisterSuccessListener = onRegisterSuccessListener;
    }

    public interface OnRegisterSuccessListener {
        void registerSuccess();
    }

    /**
     * Assigned only through setOnRegisterSuccessListener, and null until then.
     */
    private OnRegisterSuccessListener mOnRegisterSuccessListener;
}
