/*
 * Collects three identity-card photos (front, back and held in hand) from the camera or the
 * gallery, previews each one, and uploads all three in one multipart request. A tap on a slot
 * stores that slot in currentCard and opens the photo popup. The popup's take or choose callback
 * starts an activity for result with request code 1 or 2, and onActivityResult resolves the file
 * path and writes it into the slot named by currentCard. The next button checks that all three
 * paths are set, uploads them with the user id and, on success, opens IDCardAuth3Activity with
 * request code 11. A RESULT_OK from that step also finishes this screen with RESULT_OK.
 */
package com.eltetor.integrate.ty.modules.auth;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.OkFileLisener;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.User;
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

public class IDCardAuth2Activity extends BaseActivity implements View
        .OnClickListener {

    /**
     * The card constants are also the values of currentCard and the indexes into TIPS_ARRAY, so
     * their order must match the array: 0 front, 1 back, 2 held.
     */
    public static final int FRONT_CARD = 0;
    public static final int BACK_CARD = 1;
    public static final int HOLD_CARD = 2;

    /**
     * These strings are the keys of the paths map that uploadPhoto sends, so each one labels one
     * file part of the upload.
     */
    public static final String FRONT_CARD_NAME = "front";
    public static final String BACK_CARD_NAME = "reverse";
    public static final String HOLD_CARD_NAME = "hole";

    public static final String[] TIPS_ARRAY = {"身份证正面照片", "身份证反面照片",
            "手持身份证照片"};

    /**
     * -1 means no slot has been tapped yet; while it is -1 no case of the slot switch in
     * onActivityResult matches, so a returned photo is not stored.
     */
    private int currentCard = -1;//当前拍摄的身份证类型

    protected ProgressDialog progressDialog;
    private FileStorage fileStorage;
    private UploadUtils uploadUtils;
    private TakePhotoUtils takePhotoUtils;
    private LinearLayout main_layout;
    private ImageView card_front_iv;
    private ImageView card_back_iv;
    private ImageView card_hold_iv;
    private SubmitButton next_sb;
    private RelativeLayout front_layout;
    private RelativeLayout back_layout;
    private RelativeLayout hold_layout;

    /**
     * originalPath is the camera output file created in takePhoto and is only meaningful between a
     * take and its result. The three card paths stay null until a result fills them, and
     * checkEmpty treats null as missing.
     */
    private String originalPath;
    private String frontCardPath;
    private String backCardPath;
    private String holdCardPath;

    /**
     * Read from the "user" extra and possibly null; when it is null the upload is sent without the
     * idCardNo parameter, and null is passed on to the next screen.
     */
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_id_card_auth2);
        initWidget();
        initData();
    }

    @Override
    protected void initInstance() {
        fileStorage = new FileStorage(this);
        uploadUtils = new UploadUtils(this);

        //获取用户数据
        Intent intent = getIntent();
        user = intent.getParcelableExtra("user");
    }

    @Override
    protected void initWidget() {
        main_layout = (LinearLayout) findViewById(R.id.main_layout);
        main_layout.requestFocus();

        card_front_iv = (ImageView) findViewById(R.id.card_front_iv);
        card_back_iv = (ImageView) findViewById(R.id.card_back_iv);
        card_hold_iv = (ImageView) findViewById(R.id.card_hold_iv);

        front_layout = (RelativeLayout) findViewById(R.id.front_layout);
        back_layout = (RelativeLayout) findViewById(R.id.back_layout);
        hold_layout = (RelativeLayout) findViewById(R.id.hold_layout);

        front_layout.setOnClickListener(this);
        back_layout.setOnClickListener(this);
        hold_layout.setOnClickListener(this);

        next_sb = (SubmitButton) findViewById(R.id.btn_next_step);
        next_sb.setOnClickListener(this);

        // The popup is anchored to main_layout and reports the user's pick through the listener:
        // take leads to takePhoto (request code 1), choose leads to choosePhoto (request code 2).
        takePhotoUtils = new TakePhotoUtils(this, main_layout);
        takePhotoUtils.setTakeOrChooseListener(new TakePhotoUtils
                .TakeOrChooseListener() {
            @Override
            public void take() {
                takePhoto();
            }

            @Override
            public void choose() {
                choosePhoto();
            }
        });

        // Touching outside does not close the dialog, so it stays up until one of the upload
        // callbacks dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("请稍等...");
        progressDialog.setCanceledOnTouchOutside(false);

        initClick();
    }

    /**
     * Also registers the image views, so a tap on a slot's placeholder layout or on its preview
     * leads to the same slot in onClick; setting the layouts' listener again just replaces the
     * identical one set earlier.
     */
    private void initClick() {
        card_front_iv.setOnClickListener(this);
        card_back_iv.setOnClickListener(this);
        card_hold_iv.setOnClickListener(this);
        front_layout.setOnClickListener(this);
        back_layout.setOnClickListener(this);
        hold_layout.setOnClickListener(this);

        next_sb.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {

    }

    /**
     * The file path is created before the camera intent and kept in a field because the camera
     * result carries no URI for the photo; onActivityResult reads this field for request code 1.
     */
    private void takePhoto() {
        //创建存储拍摄照片的文件地址
        originalPath = fileStorage.createImagePath();
        //创建照相的的Intent
        Intent intent = PhotoUtils.buildTakePhotoIntent(this, originalPath);
        //拍照
        startActivityForResult(intent, 1);
    }

    /**
     * A gallery pick returns a content URI in the result's data, which onActivityResult turns into
     * a file path for request code 2.
     */
    private void choosePhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images
                .Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, 2);
    }

    /**
     * Returns true and shows a toast naming the missing photo when path is null or empty. type
     * must be 0 to 2 to index TIPS_ARRAY; for example, type 1 with a null backCardPath shows the
     * second tip and returns true.
     */
    private boolean checkEmpty(int type, String path) {
        boolean empty = false;

        if (TextUtils.isEmpty(path)) {
            empty = true;
            MyToastUtils.showShort(this, TIPS_ARRAY[type] + "不能为空");
        }
        return empty;
    }

    private void uploadPhoto() {
        // The || chain stops at the first missing photo, so only one toast appears: with the front
        // set and back and held missing, only the back is reported.
        if (checkEmpty(0, frontCardPath) || checkEmpty(1, backCardPath) ||
                checkEmpty(2, holdCardPath)) {
            return;
        }

        // The button is disabled and the dialog shown before the request so a second tap cannot
        // start another upload; both callbacks re-enable the button and dismiss the dialog.
        next_sb.setClickable(false);
        progressDialog.show();

        Map<String, String> params = new HashMap<String, String>();
        if (user != null) {
            params.put("idCardNo", user.getId() + "");
        }

        // Each path is keyed by its part name; all three are non-empty here because of the check
        // above.
        Map<String, String> paths = new HashMap<String, String>();
        paths.put(FRONT_CARD_NAME, frontCardPath);
        paths.put(BACK_CARD_NAME, backCardPath);
        paths.put(HOLD_CARD_NAME, holdCardPath);

        String actionUrl = "http://validate.example:8080/myCity/cityThroughUser/interface/twoTrueName";

        // The files go out under the form field "file" together with params; progress updates are
        // ignored.
        uploadUtils.uploadFile("file", paths, params, actionUrl, new
                OkFileLisener<String>() {
                    @Override
                    public void progress(long writedBytes, long totalBytes) {

                    }

                    @Override
                    public void onSuccess(String obj) {
                        next_sb.setClickable(true);
                        MyToastUtils.showShort(IDCardAuth2Activity.this, "发布成功");
                        progressDialog.dismiss();

                        Intent intent = new Intent(IDCardAuth2Activity.this,
                                IDCardAuth3Activity.class);
                        intent.putExtra("user", user);
                        // Request code 11 lets onActivityResult recognise the next step's result
                        // and close this screen when that step reports RESULT_OK.
                        startActivityForResult(intent, 11);
                    }

                    @Override
                    public void onFailure(OkHttpException e) {
                        next_sb.setClickable(true);
                        MyToastUtils.showShort(IDCardAuth2Activity.this, "failure: " + e.getEmsg());
                        progressDialog.dismiss();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The layout and the image view of a slot map to the same constant, so a slot can be
        // re-shot after its preview is showing.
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
            case R.id.btn_next_step:
                uploadPhoto();
                break;
            default:

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {

            // When the next step succeeds, this screen passes RESULT_OK to its own caller and
            // closes.
            if(requestCode == 11){
                setResult(RESULT_OK);
                finish();
            }

            //拍照获取路径,data.getData()为null
            String s = "";
            // For request code 1 the path is the file created in takePhoto; for 2 it is resolved
            // from the returned URI; any other code leaves s empty.
            switch (requestCode) {
                case 1:
                    s = originalPath;
                    break;
                case 2:
                    s = fileStorage.getRealFilePath(data.getData());
                    break;
                default:
                    break;
            }

            // The slot chosen by the last tap receives the path; its placeholder is hidden and the
            // preview image is shown in its place.
            switch (currentCard) {
                case FRONT_CARD:
                    frontCardPath = s;
                    ImageUtils.showFileImage(this, frontCardPath, card_front_iv);

                    front_layout.setVisibility(View.GONE);
                    card_front_iv.setVisibility(View.VISIBLE);
                    break;
                case BACK_CARD:
                    backCardPath = s;
                    ImageUtils.showFileImage(this, backCardPath, card_back_iv);

                    back_layout.setVisibility(View.GONE);
                    card_back_iv.setVisibility(View.VISIBLE);
                    break;
                case HOLD_CARD:
                    holdCardPath = s;
                    ImageUtils.showFileImage(this, holdCardPath, card_hold_iv);

                    hold_layout.setVisibility(View.GONE);
                    card_hold_iv.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }
}
