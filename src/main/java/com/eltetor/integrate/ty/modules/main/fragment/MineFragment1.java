/*
 * Builds the personal "mine" screen: a header showing the cached account's name and phone number,
 * a grid menu of shortcut icons that expands from one row to the full list, and rows that open the
 * account, verification, about, share and version-check screens. initWidget finds the views and
 * builds the menu, and onResume calls initData, which redraws the header from AccountApi's cached
 * account each time the fragment returns. All clicks go through one onClick switch. Some targets
 * need a logged-in user, checked either through the cached account or through currentUser from the
 * base class. onActivityResult passes result code 1 to a registered listener and reopens login on
 * result code 2.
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

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eltetor.integrate.modules.account.AccountApi;
import com.eltetor.integrate.modules.account.entity.Account;
import com.eltetor.integrate.sdk.common.intf.api.BaseApi;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.thirdserver.ItemBean;
import com.eltetor.integrate.ty.common.intf.ui.custom.fragment.BaseUserFragment;
import com.eltetor.integrate.ty.common.listener.RVItemClickListener;
import com.eltetor.integrate.ty.common.utils.MMAppInfo;
import com.eltetor.integrate.ty.common.utils.MyToastUtils;
import com.eltetor.integrate.ty.common.view.CircleHeadView;
import com.eltetor.integrate.ty.common.view.CommonRowView;
import com.eltetor.integrate.ty.components.version.AppVersionApi;
import com.eltetor.integrate.ty.modules.auth.AuthMenuActivity;
import com.eltetor.integrate.ty.modules.auth.wxhs.WxhsActivity;
import com.eltetor.integrate.ty.modules.main.LoginActivity;
import com.eltetor.integrate.ty.modules.mine.AboutActivity;
import com.eltetor.integrate.ty.modules.mine.HelpAndSuggestionActivity;
import com.eltetor.integrate.ty.modules.mine.HotLineRecordActivity;
import com.eltetor.integrate.ty.modules.mine.MessageRecordActivity;
import com.eltetor.integrate.ty.modules.mine.MyCollectionActivity;
import com.eltetor.integrate.ty.modules.mine.MyCommentActivity;
import com.eltetor.integrate.ty.modules.mine.MyFeedbackActivity;
import com.eltetor.integrate.ty.modules.mine.MyQuestionnaireActivity;
import com.eltetor.integrate.ty.modules.mine.MyShareActivity;
import com.eltetor.integrate.ty.modules.mine.MyTopicActivity;
import com.eltetor.integrate.ty.modules.mine.SettingActivity;
import com.eltetor.integrate.ty.modules.mine.adapter.PersonalMenuRVAdapter;
import com.eltetor.integrate.ty.modules.server.UpdateTelephoneActivity;

import java.util.ArrayList;
import java.util.List;

public class MineFragment1 extends BaseUserFragment implements View.OnClickListener {

    /**
     * Names and icons are paired by index, so topItemIds must have at least as many entries as
     * topItemNames because buildMenuItemBean reads both with the same index. The click switch in
     * initPersonalMenu1 also depends on this order: position 0 is "反馈", position 9 is "举报".
     */
    public final static String[] topItemNames = {"反馈", "留言", "收藏", "评论", "分享", "热线记录", "问卷调查", "话题", "点赞", "举报"};
    public static final int[] topItemIds = {R.mipmap.menu_icon1, R.mipmap.menu_icon2, R.mipmap.menu_icon3, R.mipmap.menu_icon4, R.mipmap.menu_icon5,
            R.mipmap.menu_icon6, R.mipmap.menu_icon7, R.mipmap.menu_icon8, R.mipmap.menu_icon1, R.mipmap.menu_icon2};
    /**
     * Serves both as the grid's column count and as the number of items shown while collapsed, so
     * the collapsed menu is exactly one row. With 10 names and a value of 5, the expanded menu has
     * two full rows. Changing it changes both at once.
     */
    private static int TOP_MENU_ROW = 5;
    public static final int TO_REGISTER = 1;//跳转去注册
    public static final int TO_PERSONAL = 2;
    public static final int TO_REAL_AUTH = 3;
    public static final int TO_SETTING = 4;
    private CircleHeadView head_chv;//头像
    private ImageView setting_iv;//设置图标

    private LinearLayout no_login_layout;
    private TextView
            login_tv,
            register_tv;//登录和注册
    private TextView username_tv;//用户名
    private TextView mPhonenum;
    private TextView integral_tv;//积分显示
    private RelativeLayout integral_layout;
    private RecyclerView personal_menu_rv;//个人菜单列表
    private PersonalMenuRVAdapter personalMenuRVAdapter;

    private CommonRowView mAuth_crv;//实名认证
    private CommonRowView mMy_order_crv;//我的订单
    private CommonRowView mMy_card_crv;//会员卡
    private CommonRowView version_crv;//版本
    private CommonRowView accountInfo_crv;//个人信息中心
    private CommonRowView mMy_save_crv;//收藏
    private CommonRowView mHelp_feedback_crv;//帮助与反馈
    private CommonRowView help_feedback_crv;//帮助与反馈
    private CommonRowView share_crv;//分享
    private CommonRowView mShare_crv;
    private CommonRowView mForus_crv;

    /**
     * Starts false, so the first buildMenuItemBean call shows only TOP_MENU_ROW items.
     */
    private boolean isPersonalMenuOpen;//个人控制按钮是否展开
    /**
     * Sent to the phone-update screen as the "intent_param_is_bind_device" extra in
     * jump2DeviceBindActivity.
     */
    private boolean isBindedDevice = false;//当前用户是否成功绑定设备
    private ImageView personal_menu_arrow_iv;

    /**
     * The same list instance is handed to the adapter and is rebuilt in place by
     * buildMenuItemBean.
     */
    private List<ItemBean> itemBeanList = new ArrayList<>();
    private ImageView my_message_iv;

    /**
     * Arguments are set to an empty bundle.
     */
    public static MineFragment1 newInstance() {

        MineFragment1 fragment = new MineFragment1();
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
        // Inflated without a parent, so the layout's root layout params are not resolved against a
        // container.
        View view = inflater.inflate(R.layout.fragment_mine1, null);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the header reflects a login or logout done in another screen.
        initData();
    }

    @Override
    protected void initData() {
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

        mPhonenum = (TextView) findViewById(R.id.phonenum_tv);

        integral_tv = (TextView) findViewById(R.id.integral_tv);
        integral_layout = (RelativeLayout) findViewById(R.id.integral_layout);

        personal_menu_rv = (RecyclerView) findViewById(R.id.personal_menu_rv);
        // Must run after personal_menu_rv is found, because it sets the layout manager and adapter
        // on that view.
        initPersonalMenu1();
        personal_menu_arrow_iv = (ImageView) findViewById(R.id.personal_menu_arrow_iv);
        personal_menu_arrow_iv.setOnClickListener(this);

        mAuth_crv = (CommonRowView) findViewById(R.id.auth_crv);
        mAuth_crv.setOnClickListener(this);

        mMy_order_crv = (CommonRowView) findViewById(R.id.my_order_crv);
        mMy_order_crv.setOnClickListener(this);

        mMy_card_crv = (CommonRowView) findViewById(R.id.my_card_crv);
        mMy_card_crv.setOnClickListener(this);

        version_crv = (CommonRowView) findViewById(R.id.version_crv);
        version_crv.setOnClickListener(this);
        // Shows the version name with a "V" prefix, for example "1.2.0" becomes "V1.2.0".
        version_crv.setSubContentText("V" + MMAppInfo.getAppVersionName(getActivity()));
        accountInfo_crv = (CommonRowView) findViewById(R.id.account_info_crv);
        accountInfo_crv.setOnClickListener(this);

        mMy_save_crv = (CommonRowView) findViewById(R.id.my_save_crv);
        mMy_save_crv.setOnClickListener(this);

        mHelp_feedback_crv = (CommonRowView) findViewById(R.id.help_feedback_crv);
        mHelp_feedback_crv.setOnClickListener(this);

        mShare_crv = (CommonRowView) findViewById(R.id.share_crv);
        mShare_crv.setOnClickListener(this);

        mForus_crv = (CommonRowView) findViewById(R.id.forus_crv);
        mForus_crv.setOnClickListener(this);
    }

    /**
     * Fills the collapsed item list, then attaches a grid with TOP_MENU_ROW columns. Click
     * positions map to indexes in topItemNames. Positions 1, 5 and 7 open their screens without
     * any login check. Positions 0, 2, 3, 4 and 6 go through startNeedCheckUser with -1, which
     * means a plain start. Positions 8 and 9 do nothing.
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
                switch (position) {
                    case 0: //反馈
                        startNeedCheckUser(MyFeedbackActivity.class, -1);
                        break;
                    case 1: //留言
                        startActivity(new Intent(mContext, MessageRecordActivity.class));
                        break;
                    case 2: //收藏
                        startNeedCheckUser(MyCollectionActivity.class, -1);
                        break;
                    case 3: //评论
                        startNeedCheckUser(MyCommentActivity.class, -1);
                        break;
                    case 4:  //分享
                        startNeedCheckUser(MyShareActivity.class, -1);
                        break;
                    case 5: //热线记录
                        startActivity(new Intent(mContext, HotLineRecordActivity.class));
                        break;
                    case 6: //问卷调查
                        startNeedCheckUser(MyQuestionnaireActivity.class, -1);
                        break;
                    case 7: //话题
                        startActivity(new Intent(mContext, MyTopicActivity.class));
                        break;
                    case 8:  //点赞
                        break;
                    case 9:  //举报
                        break;
                }
            }
        });
    }

    /**
     * Flips the flag and rebuilds the list before notifying the adapter, so the list size already
     * matches the notified change. With 10 names and 5 columns, opening inserts positions 5 to 9
     * (start 5, count 10 - 5 = 5), and closing removes that same range. The arrow is rotated -90
     * when open and 90 when closed.
     */
    private void changePersonalMenu() {
        isPersonalMenuOpen = !isPersonalMenuOpen;
        buildMenuItemBean();
        if (isPersonalMenuOpen) {
            personal_menu_arrow_iv.setRotation(-90);
            personalMenuRVAdapter.notifyItemRangeInserted(TOP_MENU_ROW, (topItemNames.length - TOP_MENU_ROW));
        } else {
            personal_menu_arrow_iv.setRotation(90);
            personalMenuRVAdapter.notifyItemRangeRemoved(TOP_MENU_ROW, (topItemNames.length - TOP_MENU_ROW));
        }
    }

    /**
     * Clears the list and refills it with either every name or only the first TOP_MENU_ROW
     * entries, depending on isPersonalMenuOpen.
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
    public void onClick(View view) {

        // Read once per click. The account-info, avatar and settings cases check this cached
        // account, while the verification case and startNeedCheckUser check currentUser from the
        // base class.
        Account account = AccountApi.getAccountCache(getContext());
        switch (view.getId()) {
            case R.id.account_info_crv:
                // When nobody is logged in, login starts and the account detail opens only in the
                // success callback. A failed login does nothing.
                if (account == null) AccountApi.startLogin(getActivity(), new BaseApi.ICallback<Account>() {
                    @Override
                    public void success(Account entity) {
                        AccountApi.startAccountDetail(getActivity());
                    }

                    @Override
                    public void fail(String message) {


                    }
                });
                else AccountApi.startAccountDetail(getActivity());

                break;
            case R.id.auth_crv: //实名认证
                // With a current user, the phone-update screen opens carrying the user. Otherwise
                // WxhsActivity opens with request code 21. onActivityResult looks only at
                // resultCode, so that screen's result is handled like any other.
                if (currentUser != null) {
                    jump2DeviceBindActivity();
                } else {

                    jump2WxhsActivityForResult(21);
                }
                break;
            case R.id.forus_crv:
                startActivity(new Intent(mContext, AboutActivity.class));
                break;
            case R.id.head_chv:

                // 打开账户页面。如果未登陆，则先跳到登录页面，在回到这个页面。
                if (account == null) AccountApi.startLogin(getActivity(), new BaseApi.ICallback<Account>() {
                    @Override
                    public void success(Account entity) {
                        AccountApi.startAccountDetail(getActivity());
                    }

                    @Override
                    public void fail(String message) {


                    }
                });
                else AccountApi.startAccountDetail(getActivity());
                break;
            case R.id.help_feedback_crv:
                startActivity(new Intent(mContext, HelpAndSuggestionActivity.class));
                break;
            case R.id.login_tv:
                Intent loginIntent = new Intent(mContext, LoginActivity.class);
                // Request code 0. The result is handled in onActivityResult by resultCode only.
                startActivityForResult(loginIntent, 0);
                break;
            case R.id.my_save_crv:
                startActivity(new Intent(mContext, MyCollectionActivity.class));
                break;
            case R.id.phone_crv:  //服务号码
                startActivity(new Intent(mContext, UpdateTelephoneActivity.class));
                break;
            case R.id.register_tv:
                Intent registerIntent = new Intent(mContext, AuthMenuActivity.class);
                // Request code 1. A returned result code of 1 notifies the register listener, and
                // a code of 2 reopens login.
                startActivityForResult(registerIntent, 1);
                break;
            case R.id.setting_iv:
                // Settings needs a logged-in account. Without one, settings opens only after a
                // successful login.
                if (account == null) AccountApi.startLogin(getActivity(), new BaseApi.ICallback<Account>() {
                    @Override
                    public void success(Account entity) {
                        startActivity(new Intent(mContext, SettingActivity.class));

                    }

                    @Override
                    public void fail(String message) {


                    }
                });
                else startActivity(new Intent(mContext, SettingActivity.class));
                break;
            case R.id.share_crv:

                // The share sheet's title, title link, text, image URL and page URL all come from
                // string resources. The site field reuses the title string.
                OnekeyShare oks = new OnekeyShare();
                oks.setTitle(getString(R.string.share_title));
                oks.setTitleUrl(getString(R.string.share_title_url));
                oks.setText(getString(R.string.share_description));
                oks.setImageUrl(getString(R.string.share_image_url));
                oks.setUrl(getString(R.string.share_url));
                oks.setSite(getString(R.string.share_title));

                // 启动分享GUI
                oks.show(getActivity());
                break;
            case R.id.version_crv:
                // A toast appears only when no update is needed. The update and download flow
                // belongs to AppVersionApi, and downloadCompleted is left empty here.
                AppVersionApi.startCheckVersion(mContext, new AppVersionApi.ICheckVersionCallback() {
                    @Override
                    public void checkCompleted(boolean isNeedUpdate) {
                        if (!isNeedUpdate)
                            MyToastUtils.show(mContext, "当前版本为最新版本", 500);
                    }

                    @Override
                    public void downloadCompleted() {

                    }
                });
                break;
        }
    }

    private void jump2WxhsActivityForResult(int requestCode) {
        Intent intent = new Intent(mContext, WxhsActivity.class);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the phone-update screen with the current user and the bind flag under the keys
     * "intent_param_user_obj" and "intent_param_is_bind_device".
     */
    private void jump2DeviceBindActivity() {
        Intent intent = new Intent(mContext, UpdateTelephoneActivity.class);
        intent.putExtra("intent_param_user_obj", currentUser);
        intent.putExtra("intent_param_is_bind_device", isBindedDevice);
        startActivity(intent);
    }

    /**
     * When logged in, the header shows applicantName and phoneNum, and each falls back to "--"
     * when it is null or empty (TextUtils.isEmpty covers both). When logged out, the header shows
     * the R.string.name placeholder and a blank phone line. no_login_layout is hidden in both
     * branches.
     */
    private void initUser() {

        Account account = AccountApi.getAccountCache(getContext());
        if (account != null) {
            no_login_layout.setVisibility(View.GONE);
            username_tv.setVisibility(View.VISIBLE);
            mPhonenum.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(account.applicantName)) {
                username_tv.setText(account.applicantName);
            } else {
                username_tv.setText("--");
            }
            if (!TextUtils.isEmpty(account.phoneNum)) {
                mPhonenum.setText(account.phoneNum);
            } else {
                mPhonenum.setText("--");
            }


        } else {
            no_login_layout.setVisibility(View.GONE);
            mPhonenum.setVisibility(View.VISIBLE);
            username_tv.setVisibility(View.VISIBLE);
            username_tv.setText(getString(R.string.name));
            mPhonenum.setText("");
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1 && mOnRegisterSuccessListener != null) {
            mOnRegisterSuccessListener.registerSuccess();
        }
        if (resultCode == 2) {
            Intent loginIntent = new Intent(mContext, LoginActivity.class);
            startActivityForResult(loginIntent, 0);
        }
    }

    /**
     * A requestCode of -1 means no result is expected. Without a current user, LoginActivity opens
     * with request code 0, and the requested screen is not opened afterwards.
     */
    private void startNeedCheckUser(Class clz, int requestCode) {
        if (currentUser != null) {
            if (requestCode == -1) startActivity(new Intent(mContext, clz));
            else startActivityForResult(new Intent(mContext, clz), requestCode);
        } else {
            startActivityForResult(new Intent(mContext, LoginActivity.class), 0);
        }
    }

    /**
     * Callback for the host, fired from onActivityResult when a started screen returns result code
     * 1.
     */
    public interface OnRegisterSuccessListener {
        void registerSuccess();
    }

    private OnRegisterSuccessListener mOnRegisterSuccessListener;

    /**
     * Can stay null. onActivityResult checks for null before calling it.
     */
    public void setOnRegisterSuccessListener(OnRegisterSuccessListener onRegisterSuccessListener) {
        mOnRegisterSuccessListener = onRegisterSuccessListener;
    }

}
