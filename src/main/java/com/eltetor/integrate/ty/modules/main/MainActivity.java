/*
 * Hosts five tab fragments under a bottom navigation bar, starts a QR scan from a header button
 * and opens a document viewer from the scanned value. initInstance creates the HTTP helper, then
 * initWidget binds views, shows the first fragment and asks for phone-state permission, then
 * initData sizes the scan area. onClick maps each bar item to a fragment index, and changeFragment
 * hides the current fragment, shows the chosen one and recolours the bar through changeBottom. A
 * scan result returns through onActivityResult, which hands it to getPdfImg for the server lookup.
 */
package com.eltetor.integrate.ty.modules.main;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltetor.integrate.sdk.common.component.quickmark.ui.CaptureActivity;
import com.eltetor.integrate.sdk.common.component.quickmark.ui.ScanConfig;
import com.eltetor.integrate.sdk.common.component.quickmark.ui.ScanResult;
import com.eltetor.integrate.sdk.common.component.quickmark.ui.ScanType;
import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.GetPdfInfo;
import com.eltetor.integrate.ty.common.intf.biz.RealEstateHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.utils.CheckPermissionUtils;
import com.eltetor.integrate.sdk.common.utils.sys.DensityUtil;
import com.eltetor.integrate.ty.common.utils.MMAppInfo;
import com.eltetor.integrate.ty.common.utils.MyToastUtils;
import com.eltetor.integrate.ty.modules.main.fragment.InformationFragment;
import com.eltetor.integrate.ty.modules.main.fragment.MainAdressBookFragment;
import com.eltetor.integrate.ty.modules.main.fragment.MainInfamationFragment;
import com.eltetor.integrate.ty.modules.main.fragment.MineFragment1;
import com.eltetor.integrate.ty.modules.main.fragment.ServerFragment;
import com.eltetor.integrate.ty.modules.server.Kaiju5Activity;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Each bar item is a click target whose id onClick maps to a fragment index, from channel1 as
     * 0 to channel6 as 4.
     */
    private LinearLayout channel1,channel3,channel4,channel5,channel6;//导航按钮

    private ImageView img01,img03,img04;//3个圆形图标
    private TextView information_tv, address_book_tv;
    private TextView textView1,textView3,textView4,textView5,textView6;//文字
    private TextView qurecode;

    /**
     * Indexed by position in viewHolderList, so it must keep the same length and order as that
     * list (three entries).
     */
    private int[] unSelectedIcon;//3个未选中的图标
    private int[] selectedIcon;//3个选中的图标
    private int selectedTextColor;//选中颜色
    private int unSelectedTextColor;//未选中颜色

    /**
     * Holds the items for fragment indices 0, 1 and 2 in that order; items 3 and 4 are recoloured
     * separately in changeBottom.
     */
    private List<ViewHolder> viewHolderList;//封装的3个 节点view的数据结构

    private RealEstateHttp realEstateHttp;

    /**
     * Index into fragments of the one now shown; starts at 0 because initDefaultFragment places
     * serverFragment first.
     */
    private int currentFragment;//当前的fragment

    /**
     * Built once in initScanConfig and passed to the scanner on every scan, so its scan area
     * depends on the screen size read at start-up.
     */
    private ScanConfig config;

    /**
     * Request code matched in onActivityResult to tell a scan result apart from other results.
     */
    private int  REQUEST_CODE_SCAN = 111;

    /**
     * Order is the index used by onClick and changeFragment: 0 server, 1 information, 2 mine, 3
     * address book, 4 community information.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Time of the last back press that showed the exit toast; 0 means none yet, so the first press
     * always shows the toast.
     */
    private long exitTime = 0;

    public MainActivity() {
        super();
        unSelectedIcon = new int[]{R.mipmap.icon_nor_1,
                                   R.mipmap.icon_nor_2,
                                   R.mipmap.icon_nor_4};
        selectedIcon = new int[]{R.mipmap.icon_sel_1,
                                 R.mipmap.icon_sel_2,
                                 R.mipmap.icon_sel_4};
        selectedTextColor = 0xFF4F8FCD;
        unSelectedTextColor = 0xFFB3B3B3;
        viewHolderList = new ArrayList<>();
    }

    @Override
    protected void initInstance() {
        // The helper must exist before any scan can finish, because getPdfImg uses it from the
        // result callback.
        realEstateHttp = new RealEstateHttp(this);
        // initWidget runs before initData, so the layout is set and the first fragment committed
        // before the scan config is built.
        initWidget();
        initData();
    }

    /**
     * 初始化一些数据的方法
     */
    @Override
    protected void initData() {

        initScanConfig();

    }

    private void initScanConfig() {
        config = new ScanConfig();

        // First element is the width and second the height, as used below.
        int[] wh = MMAppInfo.getDisplayResolutionWH(MainActivity.this);
        int screenWidth = wh[0];
        int screenHeight = wh[1];
        //设置config属性
        config.areaWidth = (int) (screenWidth * 0.7);
        config.areaHeight = config.areaWidth;
        int topbar = DensityUtil.dip2px(MainActivity.this, 48);
        int bottombar = DensityUtil.dip2px(MainActivity.this, 80);
        // Centres the square in the space between a 48 dp top bar and an 80 dp bottom bar; for a
        // 1080x1920 screen with 144 and 240 px bars, width 756 and top (1920-144-240)/2 - 378 + 72
        // = 462.
        config.areaTop = (screenHeight - topbar - bottombar) / 2 - config.areaHeight / 2 + topbar / 2;
    }

    /**
     * 初始化widget
     */
    @Override
    protected void initWidget() {
        // The layout is set here rather than in onCreate, so every findViewById below depends on
        // this line running first.
        setContentView(R.layout.activity_main);
        //找到barcode按钮
        qurecode = (TextView) findViewById(R.id.qurecode_img);
        qurecode.setOnClickListener(this);
        //导航按钮
        channel1 = (LinearLayout) findViewById(R.id.channel1);//政务服务
        channel1.setOnClickListener(this);
        channel3 = (LinearLayout) findViewById(R.id.channel3);
        channel3.setOnClickListener(this);
        img03 = (ImageView) findViewById(R.id.img03); //信息资讯
        textView3 = (TextView) findViewById(R.id.textView3);
        channel4 = (LinearLayout) findViewById(R.id.channel4);//我的
        channel4.setOnClickListener(this);
        img01 = (ImageView) findViewById(R.id.img01);
        channel5 = (LinearLayout) findViewById(R.id.channel5);
        information_tv = (TextView)findViewById(R.id.information_tv);
        textView5 = (TextView) findViewById(R.id.textView5);
        channel5.setOnClickListener(this);


        channel6 = (LinearLayout) findViewById(R.id.channel6);
        address_book_tv = (TextView)findViewById(R.id.address_book_tv);
        textView6 = (TextView)findViewById(R.id.textView6);
        channel6.setOnClickListener(this); 


        img04 = (ImageView) findViewById(R.id.img04);
        textView1 = (TextView) findViewById(R.id.textView1);
        textView4 = (TextView) findViewById(R.id.textView4);

        //封装的item
        ViewHolder viewHolder1 = new ViewHolder(channel1, img01, textView1);
        ViewHolder viewHolder3 = new ViewHolder(channel3, img03, textView3);
        ViewHolder viewHolder4 = new ViewHolder(channel4, img04, textView4);

        //添加到集合中
        viewHolderList.add(viewHolder1);
        viewHolderList.add(viewHolder3);
        viewHolderList.add(viewHolder4);

        //默认界面碎片
        initDefaultFragment();

        checkPermission();
    }

    private void initDefaultFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ServerFragment serverFragment = ServerFragment.newInstance();
        InformationFragment informationFragment = InformationFragment.newInstance();
        //调用第四个fragment
        MainAdressBookFragment mainAdressBookFragment = MainAdressBookFragment.newInstance();
        //调用第五个fragment
        MainInfamationFragment mainInfamationFragment = MainInfamationFragment.newInstance();

        MineFragment1 mineFragment = MineFragment1.newInstance();

        fragments.clear();
        fragments.add(serverFragment);
        fragments.add(informationFragment);
        //我的
        fragments.add(mineFragment);
        //地址
        fragments.add(mainAdressBookFragment);
        //社区资讯信息
        fragments.add(mainInfamationFragment);


        currentFragment = 0;
        // replace drops any tab fragments restored into the container after a recreation.
        ft.replace(R.id.main_fragment_layout, serverFragment);
        ft.commit();


        // After registration in the mine tab, the user held by the base class is reread and the
        // screen returns to tab 0.
        mineFragment.setOnRegisterSuccessListener(new MineFragment1.OnRegisterSuccessListener() {
            @Override
            public void registerSuccess() {
                currentUser = userUtils.getCurrentUser();
                changeFragment(0);
            }
        });
    }

    /**
     * Index 3 highlights information_tv and textView5, index 4 highlights address_book_tv and
     * textView6, and indices 0 to 2 leave both unselected.
     */
    private void changeBottom(int clickIndex){ //修改底部
        if(clickIndex == 3){
            information_tv.setBackground(getResources().getDrawable(R.drawable.icon_sel_information));
            textView5.setTextColor(selectedTextColor);

            address_book_tv.setBackground(getResources().getDrawable(R.drawable.icon_nor_address_book));
            textView6.setTextColor(unSelectedTextColor);

        }else if(clickIndex == 4){
            information_tv.setBackground(getResources().getDrawable(R.drawable.icon_nor_information));
            textView5.setTextColor(unSelectedTextColor);

            address_book_tv.setBackground(getResources().getDrawable(R.drawable.icon_sel_address_book));
            textView6.setTextColor(selectedTextColor);

        }else{
            information_tv.setBackground(getResources().getDrawable(R.drawable.icon_nor_information));
            textView5.setTextColor(unSelectedTextColor);

            address_book_tv.setBackground(getResources().getDrawable(R.drawable.icon_nor_address_book));
            textView6.setTextColor(unSelectedTextColor);

        }

        //迭代3个节点，并赋值
        for (int i = 0; i < viewHolderList.size(); i++) {
            ViewHolder viewHolder = viewHolderList.get(i);
            if(i == clickIndex){
                viewHolder.imageView.setImageResource(selectedIcon[i]);
                viewHolder.textView.setTextColor(selectedTextColor);
            }else{
                viewHolder.imageView.setImageResource(unSelectedIcon[i]);
                viewHolder.textView.setTextColor(unSelectedTextColor);
            }
        }

    }


    /**
     * Choosing the tab already shown does nothing, so repeated taps do not rebuild the transaction
     * or recolour the bar.
     */
    private void changeFragment(int index){
       //切换界面碎片和底部
        if(index != currentFragment) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // Fragments are hidden, not removed, so each keeps its view and state while another
            // tab is shown.
            ft.hide(fragments.get(currentFragment));
            currentFragment = index;
            // A fragment is added only on its first visit; later visits just show it again.
            if(!fragments.get(currentFragment).isAdded()){
                ft.add(R.id.main_fragment_layout, fragments.get(currentFragment));
            }
            ft.show(fragments.get(currentFragment));
            ft.commit();
            changeBottom(index);
        }

    }


    private void checkPermission() {
        // Both callbacks are empty, so the screen goes on the same way whether phone-state
        // permission is granted or denied.
        CheckPermissionUtils.checkPermission(this, new CheckPermissionUtils.CheckListener() {
            @Override
            public void success() {
            }

            @Override
            public void failed() {

            }
        }, Manifest.permission.READ_PHONE_STATE);
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A press more than two seconds after the last recorded one only shows the toast; e.g.
            // presses at 0 ms and 1500 ms later exit, but a second press 2500 ms later shows the
            // toast again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                MyToastUtils.showShort(this, "再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                // Ends the process as well as the activity, after finish.
                System.exit(0);
            }
            // The back press is consumed in both branches, so the default back behaviour never
            // runs here.
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.channel1:
                changeFragment(0);
                break;
            case R.id.channel3:
                changeFragment(1);
                break;
            case R.id.channel4:
                changeFragment(2);
                break;
            case R.id.channel5:
                changeFragment(3);
                break;
            case R.id.channel6:
                changeFragment(4);
                break;
            // Unlike the bar items, this case ends without a break and reaches default, which also
            // only breaks.
            case R.id.qurecode_img:
                qrCodeScan();
            default:
                break;
        }
    }


 private void  qrCodeScan(){
     // Camera and storage must both be granted before the scanner opens; otherwise the app
     // settings page opens instead.
     AndPermission.with(MainActivity.this)
             .permission(Manifest.permission.CAMERA,
                     Manifest.permission.READ_EXTERNAL_STORAGE)
             .callback(new PermissionListener() {
                 @Override
                 public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                     //扫码,传入config
                     Intent intent = new Intent(MainActivity.this, CaptureActivity.class);
                     if (config != null) {
                         // The scan type is set on the shared config each time before it is put
                         // into the intent under "key_scan_config".
                         config.scanType = ScanType.QRCODE;
                         intent.putExtra("key_scan_config", config);
                     }
                     startActivityForResult(intent, REQUEST_CODE_SCAN);
                 }

                 @Override
                 public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                     //没有权限时跳转到应用设置
                     Uri uri = Uri.parse("package:" + getPackageName());
                     Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                     // Added so the settings screen can be started as its own task from this
                     // callback.
                     intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                     startActivity(intent);
                     Toast.makeText(MainActivity.this, "没有权限无法扫描呦", Toast.LENGTH_LONG).show();
                 }
             }).start();
 }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
    }

    /**
     * 二维码扫描回调
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed scan ends here with no message, as do results for other request
        // codes.
        if (resultCode == RESULT_OK){
            if (requestCode == REQUEST_CODE_SCAN){
                // The scanner returns its result as a serialized ScanResult under
                // "key_scan_result"; its result string is shown and then looked up.
                ScanResult scanResult = (ScanResult) data.getSerializableExtra("key_scan_result");
                MyToastUtils.show(MainActivity.this,"result = "+scanResult.result,100);
                getPdfImg(scanResult.result);
            }
        }
    }

    private void getPdfImg(String pdfUrl) {
        // The scanned text is sent to the server together with the fixed value "3"; the reply
        // arrives in one of the two callbacks below.
        realEstateHttp.getPdfUrl("3", pdfUrl, new RequestListener<List<GetPdfInfo>>() {
            @Override
            public void onSuccess(List<GetPdfInfo> getLicenseInfos) {
                // Only the first entry of the returned list is used; a null entry makes the
                // callback do nothing.
                GetPdfInfo getLicenseInfo = getLicenseInfos.get(0);
                if(getLicenseInfo != null) {
                    Intent intent = new Intent(MainActivity.this, Kaiju5Activity.class);
                    // The viewer receives the entry's base64 content under the key "kaiju4".
                    intent.putExtra("kaiju4", getLicenseInfo.getBase64());
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                MyToastUtils.showShort(MainActivity.this,"扫码失败");
            }

        });
    }

    /**
     * Groups one bar item's container, icon and label so changeBottom can recolour them by
     * position; only the icon and label are read.
     */
    class ViewHolder{
        LinearLayout linearLayout;  //这就是封装数据结构的item
        ImageView imageView; //这就数据结构的img
        TextView textView; //这就是数据结构的text
        public ViewHolder(LinearLayout linearLayout, ImageView imageView, TextView textView) {
            this.linearLayout = linearLayout;
            this.imageView = imageView;
            this.textView = textView;
        }
    }

}
