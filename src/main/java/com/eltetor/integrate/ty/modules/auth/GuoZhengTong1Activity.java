/*
 * Runs a two-step identity screen. In step 0 the user fills the front and back ID photo slots by
 * camera or gallery, and submit encodes both images with ImageFactory.getCompressBase64 and sends
 * them to AuthHttp.guoZhengTong1. The reply's id goes into mUser, and its name and card number
 * fill edit fields inside the now-visible front_info_layout. In step 1 the same button runs
 * toNext, which validates the possibly edited fields, stores them in mUser and calls
 * checkUserExist before starting GuoZhengTong2Activity. currentSelect and originalPath carry state
 * from a photo request to its result.
 */
package com.eltetor.integrate.ty.modules.auth;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.User;
import com.eltetor.integrate.ty.common.entity.thirdserver.GuoZhengTongFirstBack;
import com.eltetor.integrate.ty.common.intf.biz.AuthHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.utils.FileStorage;
import com.eltetor.integrate.ty.common.utils.ImageFactory;
import com.eltetor.integrate.ty.common.utils.ImageUtils;
import com.eltetor.integrate.ty.common.utils.MyToastUtils;
import com.eltetor.integrate.ty.common.utils.PhotoUtils;
import com.eltetor.integrate.ty.common.utils.TakePhotoUtils;
import com.eltetor.integrate.ty.common.view.SubmitButton;

import java.io.FileNotFoundException;

public class GuoZhengTong1Activity extends BaseActivity implements View.OnClickListener{

    private LinearLayout main_layout,front_info_layout,back_info_layout;
    private ImageView front_iv,back_iv,delete_name_iv,delete_id_iv;
    private EditText name_et,card_et;
    private TextView gov_tv;

    private SubmitButton next_sb;

    private AuthHttp authHttp;

    private FileStorage fileStorage;
    private ProgressDialog progressDialog;
    /**
     * frontPath and backPath hold the chosen file for each slot. originalPath holds only the
     * latest camera target or gallery pick until onActivityResult files it into a slot.
     */
    private String frontPath,backPath,originalPath;

    /**
     * Starts at 0 and is set to 1 only in authSuccess; nothing in this class sets it back to 0.
     */
    private int step;//0第一步 1第二步
    /**
     * Set by the image clicks before the photo popup opens and read when the result arrives, so a
     * result goes to whichever slot was tapped last.
     */
    private int currentSelect=0;//0正面照 1背面照


    private TakePhotoUtils takePhotoUtils;

    /**
     * Filled in two stages: the server id in authSuccess, then the name and ID number in toNext,
     * before it goes to the next screen.
     */
    private User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guozhengtong_1);


        initWidget();
        initData();
    }

    @Override
    protected void initInstance() {
        authHttp=new AuthHttp(this);
        fileStorage=new FileStorage(this);
        mUser=new User();
    }

    @Override
    protected void initWidget() {

        main_layout = (LinearLayout) findViewById(R.id.main_layout);
        front_iv = (ImageView) findViewById(R.id.front_iv);
        front_iv.setOnClickListener(this);
        back_iv = (ImageView) findViewById(R.id.back_iv);
        back_iv.setOnClickListener(this);

        front_info_layout = (LinearLayout) findViewById(R.id.front_info_layout);
        back_info_layout = (LinearLayout) findViewById(R.id.back_info_layout);


        name_et = (EditText) findViewById(R.id.name_et);
        card_et = (EditText) findViewById(R.id.card_et);
        gov_tv = (TextView) findViewById(R.id.gov_tv);
        delete_name_iv = (ImageView) findViewById(R.id.delete_name_iv);
        delete_id_iv = (ImageView) findViewById(R.id.delete_id_iv);
        delete_name_iv.setOnClickListener(this);
        delete_id_iv.setOnClickListener(this);

        next_sb = (SubmitButton) findViewById(R.id.btn_next_step);
        next_sb.setOnClickListener(this);

        // The popup is anchored to main_layout. Its take and choose callbacks lead to request
        // codes 1 and 2.
        takePhotoUtils = new TakePhotoUtils(this, main_layout);
        takePhotoUtils.setTakeOrChooseListener(new TakePhotoUtils.TakeOrChooseListener() {
            @Override
            public void take() {
                takePhoto();
            }

            @Override
            public void choose() {
                choosePhoto();
            }
        });
        progressDialog=new ProgressDialog(this);
        // Shown while the recognition request runs; both listener callbacks dismiss it.
        progressDialog.setMessage("识别中...");
    }

    @Override
    protected void initData() {

    }

    /**
     * 拍照
     */

    private  void takePhoto(){
        // The file path is created before the camera starts, because the result for code 1 is read
        // from originalPath and not from the returned intent.
        originalPath = fileStorage.createImagePath();
        Intent i = PhotoUtils.buildTakePhotoIntent(this,
                originalPath);
        startActivityForResult(i, 1);
    }

    /**
     * 选择照片
     */


    private  void choosePhoto(){
        // A gallery pick returns a content Uri in the result intent, and case 2 of
        // onActivityResult turns it into a file path.
        Intent i = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        i.setType("image/*");
        startActivityForResult(i, 2);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.front_iv:
                // Record the slot before opening the popup, because the result handler depends on
                // it.
                currentSelect=0;
                takePhotoUtils.showPhotoPopup();

                break;
            case R.id.back_iv:
                currentSelect=1;
                takePhotoUtils.showPhotoPopup();
                break;
            case R.id.delete_name_iv:
                name_et.setText("");
                break;
            case R.id.delete_id_iv:
                card_et.setText("");
                break;
            case R.id.btn_next_step:

                // One button does two jobs: before recognition it submits the photos, and after it
                // confirms the fields.
                if(step==0){
                    submit();
                }else{
                    toNext();
                }
                break;

        }
    }

    /**
     * The slot comes from currentSelect, not from imageView, so callers pass the matching view.
     * For example, a back-side gallery pick has currentSelect 1, shows in back_iv and sets
     * backPath.
     */
    private void photoSuccess(String path, ImageView imageView){
        ImageUtils.showFileImage(this,path,imageView);
        if(currentSelect ==0){
            frontPath=path;
        }else{
            backPath=path;
        }
    }

    /**
     * 提交
     */

    private  void  submit(){
        // Both slots are required and the front is checked first, so with neither chosen only the
        // front message appears.
        if(TextUtils.isEmpty(frontPath)){
            MyToastUtils.showShort(this,"请选择身份证正面照");
            return;
        }
        if(TextUtils.isEmpty(backPath)){
            MyToastUtils.showShort(this,"请选择身份证背面照");
            return;
        }
        // The dialog is shown before the images are read, so it also covers the encoding time.
        progressDialog.show();
        try {
            // Each image is read from its stored path. A missing file jumps to the catch below,
            // and no request is sent.
            String base64Front = ImageFactory.getCompressBase64(this, frontPath, front_iv);
            String base64Back = ImageFactory.getCompressBase64(this, backPath, back_iv);
            authHttp.guoZhengTong1(base64Front,base64Back,new RequestListener<GuoZhengTongFirstBack>() {
                @Override
                public void onSuccess(GuoZhengTongFirstBack guoZhengTongFirst) {
                    progressDialog.dismiss();
                    authSuccess(guoZhengTongFirst);
                }

                @Override
                public void onFailure(OkHttpException e) {
                    progressDialog.dismiss();
                    MyToastUtils.showShort(GuoZhengTong1Activity.this,e.getEmsg());
                }
            });
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

    }

    private void authSuccess(GuoZhengTongFirstBack guoZhengTongFirst) {
        // Step 1 sends the shared button to toNext. The photo views stop taking clicks, so the
        // recognized images can no longer be replaced.
        step=1;
        front_info_layout.setVisibility(View.VISIBLE);
        next_sb.setSubmitText("下一步");
        front_iv.setClickable(false);
        back_iv.setClickable(false);

        // The recognition id is kept in mUser now. The name and ID number are stored only after
        // the user confirms them in toNext.
        mUser.setId(guoZhengTongFirst.getId());
        String name=guoZhengTongFirst.getRealName();
        name_et.setText(""+name);
        if(!TextUtils.isEmpty(name)){
            // Moves the cursor to the end of the recognized name; the check keeps a null name away
            // from length().
            name_et.setSelection(name.length());
        }
        card_et.setText(""+guoZhengTongFirst.getCarCode());

        // The watchers show each field's clear icon only while that field has text. They are
        // attached after the recognized text is set.
        name_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(TextUtils.isEmpty(charSequence)){
                    delete_name_iv.setVisibility(View.GONE);
                }else{
                    delete_name_iv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        card_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(TextUtils.isEmpty(charSequence)){
                    delete_id_iv.setVisibility(View.GONE);
                }else{
                    delete_id_iv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void toNext() {
        // Both fields are trimmed and required. They are copied into mUser before the request, so
        // the success path only has to start the next screen.
        String name=name_et.getText().toString().trim();
        if(TextUtils.isEmpty(name)){
            MyToastUtils.showShort(this,"姓名不能为空");
            return;
        }

        String cardId=card_et.getText().toString().trim();
        if(TextUtils.isEmpty(cardId)){
            MyToastUtils.showShort(this,"身份证号不能为空");
            return;
        }
        mUser.setUserName(name);
        mUser.setIdCard(cardId);

        // The existence check uses the ID number alone. Its returned string is ignored, and any
        // success moves on.
        authHttp.checkUserExist(cardId,new RequestListener<String>() {
            @Override
            public void onSuccess(String s) {
                toNextSuccess();
            }

            @Override
            public void onFailure(OkHttpException e) {
                MyToastUtils.showShort(GuoZhengTong1Activity.this,e.getEmsg());
            }
        });

    }

    private void toNextSuccess(){
        Intent intent = new Intent(this, GuoZhengTong2Activity.class);
        intent.putExtra("user", mUser);
        // Request code 11 is the code onActivityResult watches for to finish this screen with
        // RESULT_OK.
        startActivityForResult(intent,11);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or gallery result fails this test and leaves frontPath and backPath
        // unchanged.
        if(resultCode== RESULT_OK){
            switch (requestCode) {
                case 1:
                    // Camera result: the image is already at originalPath, which takePhoto chose.
                    if(currentSelect ==0){
                        photoSuccess(originalPath,front_iv);
                    }else{
                        photoSuccess(originalPath,back_iv);
                    }
                    break;
                case 2:
                    // Gallery result: the picked Uri is resolved to a file path, which also
                    // replaces originalPath.
                    originalPath = fileStorage.getRealFilePath(data.getData());
                    if(currentSelect ==0){
                        photoSuccess(originalPath,front_iv);
                    }else{
                        photoSuccess(originalPath,back_iv);
                    }


                    break;
                case 11:
                    // The next screen succeeded, so success is passed up and this screen closes.
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

}
