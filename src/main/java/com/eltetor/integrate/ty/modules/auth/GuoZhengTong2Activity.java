/*
 * Runs the photo step of a verification flow, with name and ID card fields filled from the user
 * passed in the intent and open to editing. Three stacked layouts act as steps, and mStep picks
 * the visible one through changeShow: 0 before shooting, 1 while previewing, 2 once a photo is
 * saved. Starting or retaking opens the camera on a new thread, and control returns through
 * cameraHasOpened, which starts the preview and registers the save listener that writes the file,
 * fills imagePath and moves to step 2. The upload copies the edited name and card into the user,
 * then sends them with the compressed photo. On success the next screen opens for a result, and
 * its RESULT_OK is passed back up before this screen closes.
 */
package com.eltetor.integrate.ty.modules.auth;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.User;
import com.eltetor.integrate.ty.common.intf.biz.AuthHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.sdk.common.utils.sys.DensityUtil;
import com.eltetor.integrate.ty.common.utils.FileStorage;
import com.eltetor.integrate.ty.common.utils.ImageFactory;
import com.eltetor.integrate.ty.common.utils.ImageUtils;
import com.eltetor.integrate.ty.common.utils.MyToastUtils;
import com.eltetor.integrate.ty.common.utils.camera.CameraInterface;
import com.eltetor.integrate.ty.common.utils.camera.CameraSurfaceView;
import com.eltetor.integrate.ty.common.view.SubmitButton;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：国政通验证页2
 */
public class GuoZhengTong2Activity extends BaseActivity implements View.OnClickListener, CameraInterface.CamOpenOverCallback {

    private ImageView picture_iv;//照片
    private CameraSurfaceView camera_csv;//预览
    private ImageView shutter_iv;//快门
    private SubmitButton start_take_sb;//开始拍照
    private SubmitButton next_sb;//下一步
    private TextView re_take_tv;//重新拍照
    private EditText name_et;
    private EditText card_et;
    private AuthHttp authHttp;
    private LinearLayout first_layout;
    private LinearLayout second_layout;
    private LinearLayout third_layout;
    /**
     * Holds the three step layouts in order, so each layout's index is the mStep value that shows
     * it.
     */
    private List<LinearLayout> linearLayoutList = new ArrayList<>();
    /**
     * Index into linearLayoutList; it is 0 by default, but changeShow is not called until a photo
     * is started, so the layout file decides what shows first.
     */
    private int mStep;
    /**
     * Clear icons beside the name and card fields; each field's watcher shows its icon only while
     * that field has text.
     */
    private ImageView delete_name_iv;
    private ImageView delete_id_iv;
    private ImageView cover_iv;
    private User user;
    /**
     * Path of the last saved photo; it stays empty until the save listener runs, and the upload
     * does nothing while it is empty.
     */
    private String imagePath;
    private FileStorage fileStorage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guozhengtong_2);
        initWidget();
        initData();
    }

    @Override
    protected void initInstance() {
        user = getIntent().getParcelableExtra("user");
        authHttp = new AuthHttp(this);
        fileStorage = new FileStorage(this);
    }

    @Override
    protected void initWidget() {
        first_layout = (LinearLayout) findViewById(R.id.first_layout);
        second_layout = (LinearLayout) findViewById(R.id.second_layout);
        third_layout = (LinearLayout) findViewById(R.id.third_layout);
        linearLayoutList.add(first_layout);
        linearLayoutList.add(second_layout);
        linearLayoutList.add(third_layout);
        delete_name_iv = (ImageView) findViewById(R.id.delete_name_iv);
        delete_id_iv = (ImageView) findViewById(R.id.delete_id_iv);
        delete_name_iv.setOnClickListener(this);
        delete_id_iv.setOnClickListener(this);

        picture_iv = (ImageView) findViewById(R.id.picture_iv);
        camera_csv = (CameraSurfaceView) findViewById(R.id.camera_csv);
        shutter_iv = (ImageView) findViewById(R.id.shutter_iv);
        shutter_iv.setOnClickListener(this);
        start_take_sb = (SubmitButton) findViewById(R.id.start_take_sb);
        start_take_sb.setOnClickListener(this);
        next_sb = (SubmitButton) findViewById(R.id.btn_next_step);
        next_sb.setOnClickListener(this);
        re_take_tv = (TextView) findViewById(R.id.re_take_tv);
        re_take_tv.setOnClickListener(this);

        cover_iv = (ImageView) findViewById(R.id.cover_iv);
        initViewParams();
        // initInfo comes last in initWidget and reads user, which initInstance fills from the
        // intent.
        initInfo();
    }

    private void initInfo(){
        name_et = (EditText)findViewById(R.id.name_et);
        card_et = (EditText)findViewById(R.id.card_et);
        // With no user, both fields keep the text from the layout.
        if(user != null){
            String name = user.getUserName();
            name_et.setText(""+name);
            // The emptiness check keeps length() from running on a null name; when the name is
            // present the cursor goes after its last character.
            if(!TextUtils.isEmpty(name)){
                name_et.setSelection(user.getUserName().length());
            }
            card_et.setText(""+user.getIdCard());
        }

        // The watchers are added after setText, so the filled-in text does not toggle the icons;
        // only later edits do, with an emptied field hiding its icon and any text showing it.
        name_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(TextUtils.isEmpty(s)){
                    delete_name_iv.setVisibility(View.GONE);
                }else{
                    delete_name_iv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        card_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(TextUtils.isEmpty(s)){
                    delete_id_iv.setVisibility(View.GONE);
                }else{
                    delete_id_iv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Value handed to doStartPreview; it stays -1 until initViewParams reads it from the screen.
     */
    float previewRate = -1.0f;
    private void initViewParams(){
        ViewGroup.LayoutParams params = camera_csv.getLayoutParams();
        Point p = DensityUtil.getScreenMetrics(this);
        // Integer math drops any remainder, e.g. a 1080 x 1920 screen gives a 720 x 1280 preview.
        int width = p.x * 2 / 3;
        int height = p.y * 2/3;
        params.width = width;
        params.height = height;
        previewRate = DensityUtil.getScreenRate(this);
        // One params object is set on the preview, the cover and the picture, so all three take
        // the same size.
        camera_csv.setLayoutParams(params);
        cover_iv.setLayoutParams(params);
        picture_iv.setLayoutParams(params);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_next_step:
                guoZhengTong2();
                break;
            // Retaking and starting both reopen the camera and return to step 1.
            case R.id.re_take_tv:
                preTakePhoto();
                break;
            case R.id.start_take_sb:
                preTakePhoto();
                break;
            case R.id.shutter_iv:
                CameraInterface.getInstance().doTakePicture();
                break;
        }
    }

    private void toNextStep(){
        Intent intent = new Intent(this,GuoZhengTong3Activity.class);
        intent.putExtra("user",user);
        // Request code 11 is what onActivityResult checks before closing this screen.
        startActivityForResult(intent,11);
    }

    /**
     * Sets step 1 and shows the preview layout at once, while the camera opens on a separate
     * thread so the click handler returns without waiting; cameraHasOpened follows when opening is
     * done.
     */
    private void preTakePhoto(){
        mStep = 1;
        Thread openThread = new Thread(){
            @Override
            public void run() {
                CameraInterface.getInstance().doOpenCamera(GuoZhengTong2Activity.this);
            }
        };
        openThread.start();
        changeShow();
    }

    private void changeShow(){
        // Shows only the layout whose index equals mStep and hides the rest; e.g. mStep 2 shows
        // third_layout and hides the first two, and a value outside 0..2 hides all three.
        for (int i = 0 ; i < linearLayoutList.size() ; i++ ){
            if(i == mStep){
                linearLayoutList.get(i).setVisibility(View.VISIBLE);
            }else{
                linearLayoutList.get(i).setVisibility(View.GONE);
            }
        }
    }

    private void guoZhengTong2(){
        // With no user from the intent, or before a photo is saved, a click on the next button
        // does nothing.
        if(user != null && !TextUtils.isEmpty(imagePath)){
            try {
                // The button is disabled before compression here, so the catch has to enable it
                // again when the image file cannot be found.
                setNextSbState(false);
                String base64Back = ImageFactory.getCompressBase64(this,imagePath, picture_iv);
                // Name and card are taken from the edited fields, and go on with the user.
                user.setUserName(name_et.getText().toString());
                user.setIdCard(card_et.getText().toString());
                // Both callbacks enable the button again first; only success moves on to the next
                // screen, carrying the user with the edited name and card.
                authHttp.guoZhengTong2(user.getIdCard(),user.getUserName(), base64Back, user.getId(),new RequestListener<String>() {
                    @Override
                    public void onSuccess(String userInfoStr) {
                        setNextSbState(true);
                        //成功，进行下一步
                        toNextStep();
                    }
                    @Override
                    public void onFailure(OkHttpException e) {
                        setNextSbState(true);
                        MyToastUtils.showShort(GuoZhengTong2Activity.this,e.getEmsg());
                    }
                });
            } catch (FileNotFoundException e) {
                setNextSbState(true);
                e.printStackTrace();
            }
        }
    }

    /**
     * Turns clicks on next_sb on or off and matches its look: blue with white text when on, gray
     * with gray text when off.
     */
    private void setNextSbState(boolean enabled){
        next_sb.setClickable(enabled);
        if(enabled){
            next_sb.setSubmitBgColor(R.drawable.blue_fillet_solid);
            next_sb.setSubmitTextColor(getResources().getColor(R.color.white));
        }else{
            next_sb.setSubmitBgColor(R.drawable.gray_fillet_solid2);
            next_sb.setSubmitTextColor(getResources().getColor(R.color.gray_text));
        }
    }

    @Override
    public void cameraHasOpened() {
        // Sets step 1 again so the preview layout is the visible one while the preview starts.
        mStep = 1;
        changeShow();

        SurfaceHolder holder = camera_csv.getSurfaceHolder();
        // The preview draws into the surface of camera_csv, with previewRate taken from
        // initViewParams.
        CameraInterface.getInstance().doStartPreview(holder,previewRate);
        // Registered each time the camera opens; onDestroy sets it back to null.
        CameraInterface.getInstance().setPhotoSuccessLisener(new CameraInterface.PhotoSuccessLisener() {
            @Override
            public void save(Bitmap bitmap) {
                // Each photo gets a new path from fileStorage, so a retake points imagePath at a
                // new file.
                imagePath = fileStorage.createImagePath();
                //stop preview

                try {
                    ImageFactory.storeImage(bitmap,imagePath);
                    ImageUtils.showFileImage(GuoZhengTong2Activity.this, imagePath, picture_iv);
                    // The camera is stopped only after the file is written and shown; if any of
                    // these calls throws, mStep stays 1 and the preview layout stays visible.
                    CameraInterface.getInstance().doStopCamera();
                    mStep = 2;
                    changeShow();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // doStopCamera does nothing once the camera is closed, so it runs whatever the step.
        CameraInterface.getInstance().doStopCamera();
        // Clearing the listener drops the reference that the shared camera instance holds to this
        // activity through the anonymous class.
        CameraInterface.getInstance().setPhotoSuccessLisener(null);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 11 closes this screen and passes RESULT_OK on to its caller;
        // any other result leaves the user here to try again.
        if(resultCode == RESULT_OK){
            if(requestCode == 11){
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
