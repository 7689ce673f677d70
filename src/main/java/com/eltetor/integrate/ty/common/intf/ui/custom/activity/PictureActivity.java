/*
 * Shows a full-screen, swipeable gallery of pictures passed in through the launching Intent, with
 * a top bar whose back icon closes the screen. initInstance reads the picture type, either a list
 * of resource ids (type 0) or a list of paths (types 1 and 2), plus the starting position.
 * initData wraps each entry in a MyPicture, turns it into a PictureFragment and hands the
 * collected fragments to a FragmentPagerAdapter on the BigPhotoViewPager. initInstance must run
 * before initData, because initData picks its branch from picType and loops over the list that
 * initInstance filled.
 */
package com.eltetor.integrate.ty.common.intf.ui.custom.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.MyPicture;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.intf.ui.custom.fragment.PictureFragment;
import com.eltetor.integrate.sdk.common.utils.sys.DensityUtil;
import com.eltetor.integrate.ty.common.view.BigPhotoViewPager;

import java.util.ArrayList;
import java.util.List;

public class PictureActivity extends BaseActivity implements View.OnClickListener{

    private RelativeLayout top_layout;

    private ImageView back_iv;

    private BigPhotoViewPager main_vp;

    private List<Fragment> fragmentList = new ArrayList<>();

    public static final String PIC_TYPE = "pic_type";

    /**
     * Starts at 0 here, but initInstance overwrites it with -1 when the extra is missing; any
     * value other than 0, 1 or 2 produces no pages at all.
     */
    private int picType = 0;//0：drawable里面的图片；1、2：按路径加载的图片

    public static final String PIC_IDS = "pic_ids";

    /**
     * Only one of picIds and picPaths is filled from the Intent, chosen by picType; the other
     * keeps its empty default.
     */
    private List<Integer> picIds = new ArrayList<>();//图片资源列表

    public static final String PIC_PATHS = "pic_paths";

    private List<String> picPaths = new ArrayList<>();//图片路径列表

    public static final String CURRENT_PIC = "current_pic";//当前显示的图片位置

    /**
     * Index of the page shown first; it defaults to 0 and is applied only when at least one page
     * exists.
     */
    private int currentPic;

    private boolean topShow = true;//顶部栏是否显示

    private float topHeight;

    private boolean moving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture);
        initWidget();
        initData();
    }

    @Override
    protected void initInstance() {

        // A missing PIC_TYPE gives -1, which takes the path branch here but matches neither branch
        // in initData, so the pager gets no adapter.
        picType = getIntent().getIntExtra(PIC_TYPE, -1);
        if(picType == 0){//drawable里面的图片
            picIds = getIntent().getIntegerArrayListExtra(PIC_IDS);
        }else {//按路径加载的图片
            picPaths = getIntent().getStringArrayListExtra(PIC_PATHS);
        }
        currentPic = getIntent().getIntExtra(CURRENT_PIC, 0);

    }

    @Override
    protected void initWidget() {

        top_layout = (RelativeLayout) findViewById(R.id.top_layout);
        back_iv = (ImageView) findViewById(R.id.back_iv);
        back_iv.setOnClickListener(this);
        main_vp = (BigPhotoViewPager) findViewById(R.id.main_vp);

    }

    @Override
    protected void initData() {

        topHeight = DensityUtil.dp2px(this, getResources().getDimension(R.dimen.title_layout_height));
        //组织数据源成List<Fragment>集合形式
        if(picType == 0){//drawable里面的图片
            // Each resource id becomes one page in list order, so the page index equals the list
            // index; with three ids and currentPic 1 the gallery opens on the second picture.
            for(int i = 0;i<picIds.size();i++){
                MyPicture myPicture = new MyPicture();
                myPicture.setType(picType);
                myPicture.setResId(picIds.get(i));
                createPictrueFragment(myPicture);
            }
        }else if(picType == 1 || picType == 2){//按路径加载的图片
            for(int i = 0;i<picPaths.size();i++){
                MyPicture myPicture = new MyPicture();
                myPicture.setType(picType);
                myPicture.setPath(picPaths.get(i));
                createPictrueFragment(myPicture);
            }
        }
        //装载适配器
        if(fragmentList.size()>0){
            PicAdapter picAdapter = new PicAdapter(getSupportFragmentManager(),fragmentList);
            main_vp.setAdapter(picAdapter);
            main_vp.setCurrentItem(currentPic);
        }

    }

    /**
     * Appends one fragment per picture, so the order of the calls decides the page order.
     */
    private void createPictrueFragment(MyPicture myPicture){

        PictureFragment pictureFragment = PictureFragment.newInstance(myPicture);
        fragmentList.add(pictureFragment);

    }

    /**
     * Holds the same list object as fragmentList, so a pager position maps directly to the
     * fragment created for that list index.
     */
    class PicAdapter extends FragmentPagerAdapter {

        private List<Fragment> mFragments;

        public PicAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            mFragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    private void topLayoutMove(float from,float to){
        if(!moving){
            topShow = !topShow;
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(top_layout, "translationX", from, to);
            objectAnimator.setDuration(200);
            objectAnimator.start();
            objectAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    moving = true;
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    moving = false;
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
    }

    /**
     * Only the back icon is given this listener in initWidget, and a tap on it finishes the
     * activity.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            default:
                break;
        }
    }

}
