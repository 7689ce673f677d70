/*
 * Menu screen that lists verification methods in four sections: a two-column RecyclerView of eight
 * top items and three grid views of sub-items. Each section is built from parallel static arrays
 * of names, subtitles and icon resources, which are turned into beans and handed to an adapter.
 * Each section has its own click listener that maps a position to a screen. Items opened for
 * result use request code 11; when such a screen returns RESULT_OK, this menu sets result 1 and
 * finishes, passing success back to its own caller.
 */
package com.eltetor.integrate.ty.modules.auth;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.thirdserver.ItemBean;
import com.eltetor.integrate.ty.common.entity.thirdserver.ItemSubBean;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.listener.RVItemClickListener;
import com.eltetor.integrate.ty.common.view.MyGridView;
import com.eltetor.integrate.ty.modules.auth.adapter.AuthMenuAdapter;
import com.eltetor.integrate.ty.modules.auth.adapter.AuthMenuRVAdapter;
import com.eltetor.integrate.ty.modules.auth.wxhs.WxhsActivity;
import com.eltetor.integrate.ty.modules.main.RegisterActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 认证菜单页
 *
 */
public class AuthMenuActivity extends BaseActivity
        implements View.OnClickListener {

    /**
     * Top-grid labels; index i pairs with topItemIds[i] and with case i of the RecyclerView click
     * switch, so reordering one means reordering the icon array and the switch too.
     */
    public static final String[] topItemNames = {
            "国政通两要素实名认证",
            "国政通身份证识别认证",
            "智能识别身份认证",
            "通联实名认证",
            "通联银行卡实名认证",
            "身份证识别",
            "公积金认证",
            "社保认证"
    };

    /**
     * Icon resources for the top grid; this array must be at least as long as topItemNames, or
     * initData throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] topItemIds = {
            R.mipmap.menu_icon1,
            R.mipmap.menu_icon2,
            R.mipmap.menu_icon3,
            R.mipmap.menu_icon4,
            R.mipmap.menu_icon5,
            R.mipmap.menu_icon6,
            R.mipmap.gong_fund_icon,
            R.mipmap.social_security_icon
    };

    /**
     * Single entry of the first simple grid, paired by index with simpleSubNames1 and simpleIds1,
     * which must have the same length.
     */
    public static final String[] simpleNames1 = {
            "手机号注册",
    };

    public static final String[] simpleSubNames1 = {
            "提供手机号+验证码",
    };
    public static final int[] simpleIds1 = {
            R.mipmap.auth_senior_3,
    };
    /**
     * Single entry of the second simple grid, paired by index with simpleSubNames and simpleIds.
     */
    public static final String[] simpleNames = {
            "身份比对认证",
    };

    public static final String[] simpleSubNames = {
            "提供姓名+身份证号+手机号",
    };
    public static final int[] simpleIds = {
            R.mipmap.auth_simple_1,
    };

    /**
     * Three senior entries; initSenior reads seniorSubNames and seniorIds at the same indices, so
     * all three arrays need at least this many elements.
     */
    public static final String[] seniorNames = {
            "人像身份核查认证",
            "OCR解析核查认证",
            "微信核身"

    };

    public static final String[] seniorSubNames = {
            "提供姓名+身份证号+人像",
            "提供身份证照片+人像",
            "提供姓名+身份证号+人像",
    };

    public static final int[] seniorIds = {
            R.mipmap.auth_senior_1,
            R.mipmap.auth_senior_2,
            R.mipmap.auth_simple_1,

    };

    /**
     * Bean lists are only appended to, so running initData or an initSimple/initSenior method
     * twice would show every item twice.
     */
    private List<ItemBean> itemBeanList = new ArrayList<>();
    private List<ItemSubBean> simpleSubBeanList1 = new ArrayList<>();
    private List<ItemSubBean> simpleSubBeanList = new ArrayList<>();
    private List<ItemSubBean> seniorSubBeanList = new ArrayList<>();



    private RecyclerView menu_rv;
    private AuthMenuRVAdapter authMenuRVAdapter;
    private AuthMenuAdapter simpleAdapter1, simpleAdapter, seniorAdapter;
    private MyGridView simple1_mgv, simple_mgv, senior_mgv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_menu);
        initWidget();
        // initWidget must run first, because initData calls setLayoutManager and setAdapter on the
        // views it finds.
        initData();
    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void initWidget() {
        menu_rv = (RecyclerView) findViewById(R.id.menu_rv);
        simple1_mgv = (MyGridView) findViewById(R.id.simple1_mgv);
        simple_mgv = (MyGridView) findViewById(R.id.simple_mgv);
        senior_mgv = (MyGridView) findViewById(R.id.senior_mgv);
    }

    @Override
    protected void initData() {
        // One ItemBean per label; for example index 6 pairs gong_fund_icon with topItemNames[6],
        // and case 6 of the click switch below opens FundAuth1Activity.
        for (int i = 0; i < topItemNames.length; i++) {
            itemBeanList.add(new ItemBean(topItemIds[i], topItemNames[i]));
        }
        // Two columns, so the eight top items fill four rows.
        RecyclerView.LayoutManager uselayoutManager = new GridLayoutManager(this, 2);
        menu_rv.setLayoutManager(uselayoutManager);
        authMenuRVAdapter = new AuthMenuRVAdapter(this, itemBeanList);
        menu_rv.setAdapter(authMenuRVAdapter);

        authMenuRVAdapter.setRvItemClickListener(new RVItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions 0 to 4 are started with request code 11 and can close this menu
                // through onActivityResult; positions 5 to 7 use plain startActivity and never
                // report back here.
                switch (position) {
                    case 0:
                        startActivityForResult(new Intent(AuthMenuActivity.this, GuoZhengTong111Activity.class), 11);
                        break;
                    case 1:
                        startActivityForResult(new Intent(AuthMenuActivity.this, GuoZhengTong1Activity.class), 11);
                        break;
                    case 2:
                        startActivityForResult(new Intent(AuthMenuActivity.this, GuoZhengTong11Activity.class), 11);
                        break;
                    case 3:
                        startActivityForResult(new Intent(AuthMenuActivity.this, TongLianAuth1Activity.class), 11);
                        break;
                    case 4:
                        startActivityForResult(new Intent(AuthMenuActivity.this, IDCardAuth1Activity.class), 11);
                        break;
                    case 5:
                        startActivity(new Intent(AuthMenuActivity.this, IDCardDistinguishActivity.class));
                        break;
                    case 6:
                        startActivity(new Intent(AuthMenuActivity.this, FundAuth1Activity.class));
                        break;
                    case 7:
                        startActivity(new Intent(AuthMenuActivity.this, SocialSecurityAuth1Activity.class));
                        break;
                }
            }
        });

        //simple
        initSimple1();
        initSimple();
        //senior
        initSenior();
    }

    /**
     * Builds the first simple grid; its only item opens RegisterActivity for result 11, so a
     * successful registration also finishes this menu.
     */
    private void initSimple1() {
        for (int i = 0; i < simpleNames1.length; i++) {
            simpleSubBeanList1.add(new ItemSubBean(simpleIds1[i], simpleNames1[i], simpleSubNames1[i]));
        }
        simpleAdapter1 = new AuthMenuAdapter(this, simpleSubBeanList1);
        simple1_mgv.setAdapter(simpleAdapter1);
        simple1_mgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                switch (i) {
                    case 0:
                        startActivityForResult(new Intent(AuthMenuActivity.this, RegisterActivity.class), 11);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Builds the second simple grid; its only item opens the same screen as top position 0, also
     * for result 11.
     */
    private void initSimple() {
        for (int i = 0; i < simpleNames.length; i++) {
            simpleSubBeanList.add(new ItemSubBean(simpleIds[i], simpleNames[i], simpleSubNames[i]));
        }
        simpleAdapter = new AuthMenuAdapter(this, simpleSubBeanList);
        simple_mgv.setAdapter(simpleAdapter);
        simple_mgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                switch (i) {
                    case 0:
                        startActivityForResult(new Intent(AuthMenuActivity.this, GuoZhengTong111Activity.class), 11);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Builds the senior grid from three parallel arrays; positions 0 to 2 open their screens for
     * result 11, and the click position is the index into seniorNames.
     */
    private void initSenior() {
        for (int i = 0; i < seniorNames.length; i++) {
            seniorSubBeanList.add(new ItemSubBean(seniorIds[i], seniorNames[i], seniorSubNames[i]));
        }
        seniorAdapter = new AuthMenuAdapter(this, seniorSubBeanList);
        senior_mgv.setAdapter(seniorAdapter);
        senior_mgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                switch (i) {
                    case 0:
                        startActivityForResult(new Intent(AuthMenuActivity.this, GuoZhengTong11Activity.class), 11);
                        break;
                    case 1:
                        startActivityForResult(new Intent(AuthMenuActivity.this, GuoZhengTong1Activity.class), 11);
                        break;
                    case 2:
                        startActivityForResult(new Intent(AuthMenuActivity.this, WxhsActivity.class), 11);
                        break;

                    case 4:
                        startActivity(new Intent(AuthMenuActivity.this, FundAuth1Activity.class));
                        break;
                    case 5:
                        startActivity(new Intent(AuthMenuActivity.this, SocialSecurityAuth1Activity.class));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request code 11 with RESULT_OK; a cancelled screen leaves the menu open.
        // The value 1 passed to setResult is a custom code, not RESULT_OK, which is -1.
        if (resultCode == RESULT_OK && requestCode == 11) {
            setResult(1);
            finish();
        }
    }
}
