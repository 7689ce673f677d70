/*
 * Lets the user submit real-name verification: a name, an ID card number and three photos of the
 * card (front, reverse and held in hand). On start it takes the verification status cached on the
 * current user, then asks the server for the latest record and may refresh the form from it.
 * initClick turns the photo slots and the submit button on or off by that status. Tapping a slot
 * stores which card is being set in currentCard and opens a take-or-choose popup. The camera or
 * gallery result comes back through onActivityResult, which keeps a local path per card, and
 * submit checks all five inputs before sending them in one upload.
 */
package com.eltetor.integrate.ty.modules.mine;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.OkFileLisener;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.thirdserver.RealAuthBack;
import com.eltetor.integrate.ty.common.entity.thirdserver.RealAuthInfo;
import com.eltetor.integrate.ty.common.intf.biz.MineHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.utils.FileStorage;
import com.eltetor.integrate.ty.common.utils.ImageUtils;
import com.eltetor.integrate.ty.common.utils.MyToastUtils;
import com.eltetor.integrate.ty.common.utils.PhotoUtils;
import com.eltetor.integrate.ty.common.utils.TakePhotoUtils;
import com.eltetor.integrate.ty.common.utils.UploadUtils;
import com.eltetor.integrate.ty.common.view.SubmitButton;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述 实名认证
 **/

public class RealAuthActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout main_layout;
    private EditText username_et;
    private EditText card_et;

    private RelativeLayout front_layout;
    private RelativeLayout back_layout;
    private RelativeLayout hold_layout;
    private ImageView card_front_iv;
    private ImageView card_back_iv;
    private ImageView card_hold_iv;

    private SubmitButton submit_sb;

    private TakePhotoUtils takePhotoUtils;
    private FileStorage fileStorage;
    private UploadUtils uploadUtils;
    private MineHttp mineHttp;

    /**
     * Indexed by the tipsId passed to checkEmpty: 0 name, 1 card number, 2 to 4 the three photos.
     * For example, checkEmpty(3, null) shows the reverse-photo label followed by "不能为空".
     */
    public static final String[] TIPS_ARRAY = {"真实姓名", "身份证号", "身份证正面照片", "身份证反面照片", "手持身份证照片"};
    /////////////图片类型///////////////
    public static final int FRONT_CARD = 0;//front
    /**
     * The three int values are the states held in currentCard. onClick sets them and
     * onActivityResult reads them to decide which slot a returned image fills.
     */
    public static final int BACK_CARD = 1;//reverse
    public static final int HOLD_CARD = 2;//hole
    /**
     * These names are the upload keys for the three image files in uploadPhoto.
     */
    public static final String FRONT_CARD_NAME = "front";//正
    public static final String BACK_CARD_NAME = "reverse";//反
    public static final String HOLD_CARD_NAME = "hole";//手持

    /**
     * Stays -1 until a slot is tapped. With -1 the switch in onActivityResult matches no case, so
     * a returned image is dropped.
     */
    private int currentCard = -1;
    private String frontCardPath;
    private String backCardPath;
    private String holdCardPath;
    /**
     * Path of the file the camera writes to. The camera result is read from this field on request
     * code 1, not from the returned intent.
     */
    private String originalPath;

    /**
     * Status string that initClick tests. It is set from the cached user in initWidget and
     * replaced by the server value in initData.
     */
    private String authStatus;

    protected ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_auth);

        // Views must exist before initData, because its callback writes into them.
        initWidget();
        initData();
    }

    @Override
    protected void initInstance() {
        fileStorage = new FileStorage(this);
        uploadUtils = new UploadUtils(this);
        mineHttp=new MineHttp(this);
    }

    @Override
    protected void initWidget() {
        main_layout = (LinearLayout) findViewById(R.id.main_layout);
        main_layout.requestFocus();

        username_et = (EditText) findViewById(R.id.username_et);
        card_et = (EditText) findViewById(R.id.card_et);

        card_front_iv = (ImageView) findViewById(R.id.card_front_iv);
        card_back_iv = (ImageView) findViewById(R.id.card_back_iv);
        card_hold_iv = (ImageView) findViewById(R.id.card_hold_iv);

        submit_sb = (SubmitButton) findViewById(R.id.submit_sb);
        submit_sb.setOnClickListener(this);

        front_layout = (RelativeLayout) findViewById(R.id.front_layout);
        back_layout = (RelativeLayout) findViewById(R.id.back_layout);
        hold_layout = (RelativeLayout) findViewById(R.id.hold_layout);
        front_layout.setOnClickListener(this);
        back_layout.setOnClickListener(this);
        hold_layout.setOnClickListener(this);

        // The popup's two choices are routed to takePhoto and choosePhoto through this listener.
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
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("请稍等...");
        progressDialog.setCanceledOnTouchOutside(false);

        // Reading the cached status first lets initClick set the controls before the server
        // answers. Without a user, authStatus stays null, which matches neither allowed status, so
        // the slots are disabled and submit is hidden.
        if(currentUser!=null){
            authStatus = currentUser.getTrueState();
        }
        initClick();
    }

    // 只有状态 "0" 和 "3" 允许重新提交
    private void initClick(){
        // For example, status "1" clears every click listener and hides submit, leaving the form
        // read-only.
        if(!"0".equals(authStatus)&&!"3".equals(authStatus)){
            card_front_iv.setOnClickListener(null);
            card_back_iv.setOnClickListener(null);
            card_hold_iv.setOnClickListener(null);
            front_layout.setOnClickListener(null);
            back_layout.setOnClickListener(null);
            hold_layout.setOnClickListener(null);
            submit_sb.setVisibility(View.GONE);
        }else{
            card_front_iv.setOnClickListener(this);
            card_back_iv.setOnClickListener(this);
            card_hold_iv.setOnClickListener(this);
            front_layout.setOnClickListener(this);
            back_layout.setOnClickListener(this);
            hold_layout.setOnClickListener(this);
            submit_sb.setVisibility(View.VISIBLE);
        }
    }

    private void takePhoto() {
        // The target file is created before the camera is launched, so onActivityResult can show
        // it under request code 1.
        originalPath = fileStorage.createImagePath();
        Intent cameraIntent = PhotoUtils.buildTakePhotoIntent(this, originalPath);
        startActivityForResult(cameraIntent, 1);
    }

    private void choosePhoto() {
        // Request code 2 marks a gallery pick; its content URI is turned into a file path in
        // onActivityResult.
        Intent chooseIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        chooseIntent.setType("image/*");
        startActivityForResult(chooseIntent, 2);
    }

    @Override
    protected void initData() {
        if(currentUser!=null){
            mineHttp.getRealAuthInfo(currentUser.getId(), new RequestListener<RealAuthInfo>() {
                @Override
                public void onSuccess(RealAuthInfo realAuthInfo) {
                    if(realAuthInfo!=null){
                        authStatus=realAuthInfo.getTrueState();
                        // Only when the server status differs from the cached one: the controls
                        // are reset, the updated user is saved, and RESULT_OK tells the caller the
                        // status changed, even if the user backs out.
                        if(!authStatus.equals(currentUser.getTrueState())){
                            initClick();
                            currentUser.setTrueState(authStatus);
                            userUtils.saveCurrentUser(currentUser);
                            setResult(RESULT_OK);
                        }
                        // Any status other than "0" shows the stored record. The text fields are
                        // filled, each placeholder layout is hidden, and each image view loads the
                        // server URL.
                        if(!"0".equals(authStatus)){
                            username_et.setText(""+realAuthInfo.getUserName());
                            card_et.setText(""+realAuthInfo.getCardCode());
                            front_layout.setVisibility(View.GONE);
                            card_front_iv.setVisibility(View.VISIBLE);
                            ImageUtils.showUrlImage(RealAuthActivity.this, realAuthInfo.getFrontUrl(), card_front_iv);
                            back_layout.setVisibility(View.GONE);
                            card_back_iv.setVisibility(View.VISIBLE);
                            ImageUtils.showUrlImage(RealAuthActivity.this, realAuthInfo.getReverseUrl(), card_back_iv);
                            hold_layout.setVisibility(View.GONE);
                            card_hold_iv.setVisibility(View.VISIBLE);
                            ImageUtils.showUrlImage(RealAuthActivity.this, realAuthInfo.getHoleUrl(), card_hold_iv);
                        }
                    }
                }

                // A failed fetch leaves the form as set from the cached status.
                @Override
                public void onFailure(OkHttpException e) {

                }
            });
        }
    }

    //检查空数据
    private boolean checkEmpty(int tipsId, String str) {
        // Returns true when the value is missing, so callers can stop early. A null value counts
        // as empty, which covers a photo slot that was never filled.
        if (TextUtils.isEmpty(str)) {
            MyToastUtils.showShort(this, TIPS_ARRAY[tipsId] + "不能为空");
            return true;
        }
        return false;
    }

    private void uploadPhoto() {
        // Inputs are checked in form order and the first missing one stops the submit, so only one
        // toast shows at a time.
        String username = username_et.getText().toString().trim();
        if (checkEmpty(0, username)) {
            return;
        }
        String cardStr = card_et.getText().toString().trim();
        if (checkEmpty(1, cardStr)) {
            return;
        }
        if (checkEmpty(2, frontCardPath)) {
            return;
        }
        if (checkEmpty(3, backCardPath)) {
            return;
        }
        if (checkEmpty(4, holdCardPath)) {
            return;
        }
        // Submit is disabled and the dialog shown for the duration of the upload. Both callbacks
        // enable it again.
        submit_sb.setClickable(false);
        progressDialog.show();
        Map<String, String> param = new HashMap<>();
        param.put("userName", username);
        param.put("cardCode", cardStr);

        Map<String, String> fileMap = new HashMap<>();
        // The three files go in their own map keyed by upload name, apart from the text fields in
        // param.
        fileMap.put(FRONT_CARD_NAME, frontCardPath);
        fileMap.put(BACK_CARD_NAME, backCardPath);
        fileMap.put(HOLD_CARD_NAME, holdCardPath);

        String url = "http://realauth.example:8080/app/cityThroughUser/interface/trueName";

        // The listener receives the raw response body as a string. Progress updates are ignored.
        uploadUtils.uploadFile("file", fileMap, param, url, new OkFileLisener<String>() {

            @Override
            public void progress(long writedBytes, long totalBytes) {
            }

            @Override
            public void onSuccess(String result) {
                submit_sb.setClickable(true);
                progressDialog.dismiss();
                // The response is parsed as RealAuthBack. Success requires a non-empty trueState
                // in it.
                RealAuthBack realAuthBack = JSON.parseObject(result, RealAuthBack.class);
                // 未返回认证状态即提交未被受理
                if (realAuthBack == null || TextUtils.isEmpty(realAuthBack.getTrueState())) {
                    MyToastUtils.showShort(RealAuthActivity.this, "提交失败");
                    return;
                }
                MyToastUtils.showShort(RealAuthActivity.this, "发布成功");
                // RESULT_OK tells the calling screen that a submission went through before this
                // screen closes.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(OkHttpException e) {
                submit_sb.setClickable(true);
                // On failure the screen stays open with the typed text and chosen paths kept, so
                // the user can submit again.
                MyToastUtils.showShort(RealAuthActivity.this, "failure: " + e.getEmsg());
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A card's placeholder layout and its image view share one case, so tapping either one
        // selects that card again.
        switch (v.getId()) {
            case R.id.front_layout:
            case R.id.card_front_iv:
                currentCard = FRONT_CARD;
                takePhotoUtils.showPhotoPopup();
                break;
            case R.id.back_layout:
            case R.id.card_back_iv:
                currentCard = BACK_CARD;
                takePhotoUtils.showPhotoPopup();
                break;
            case R.id.hold_layout:
            case R.id.card_hold_iv:
                currentCard = HOLD_CARD;
                takePhotoUtils.showPhotoPopup();
                break;
            case R.id.submit_sb:
                uploadPhoto();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, keeping the slot's previous image.
        if (resultCode == RESULT_OK) {
            // For any other request code the path stays empty, and checkEmpty then rejects that
            // slot on submit.
            String path = "";
            if (requestCode == 1) {
                path = originalPath;
            } else if (requestCode == 2) {
                path = PhotoUtils.getChooseImagePath(this, data.getData());
            }
            // The chosen path is stored for the current card, and its image view replaces the
            // placeholder layout.
            switch (currentCard) {
                case FRONT_CARD:
                    frontCardPath = path;
                    ImageUtils.showFileImage(this, frontCardPath, card_front_iv);
                    front_layout.setVisibility(View.GONE);
                    card_front_iv.setVisibility(View.VISIBLE);
                    break;
                case BACK_CARD:
                    backCardPath = path;
                    ImageUtils.showFileImage(this, backCardPath, card_back_iv);
                    back_layout.setVisibility(View.GONE);
                    card_back_iv.setVisibility(View.VISIBLE);
                    break;
                case HOLD_CARD:
                    holdCardPath = path;
                    ImageUtils.showFileImage(this, holdCardPath, card_hold_iv);
                    hold_layout.setVisibility(View.GONE);
                    card_hold_iv.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
}
