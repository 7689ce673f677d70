/*
 * Shows the signed-in user's profile, lets the user edit nickname, company name and landline, lets
 * them pick a new head portrait, and uploads the result. Setup fills the views from the cached
 * currentUser, then overwrites those fields from a server fetch and saves them back to the cache.
 * Each title bar button first copies the edited text into currentUser through checkUserInfo, which
 * also raises isEdited; photoSuccess raises it too. When isEdited is set, the right button uploads
 * at once and the left one asks first; otherwise both just finish. The portrait flow chains camera
 * or gallery, then cropping, through onActivityResult request codes 1, 2 and 3.
 */
package com.eltetor.integrate.ty.modules.mine;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.OkFileLisener;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.thirdserver.EditUserInfoBack;
import com.eltetor.integrate.ty.common.entity.thirdserver.UserInfo;
import com.eltetor.integrate.ty.common.intf.biz.MineHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.utils.FileStorage;
import com.eltetor.integrate.ty.common.utils.ImageUtils;
import com.eltetor.integrate.ty.common.utils.MyToastUtils;
import com.eltetor.integrate.ty.common.utils.PhotoUtils;
import com.eltetor.integrate.ty.common.utils.TakePhotoUtils;
import com.eltetor.integrate.ty.common.utils.TimePopupManage;
import com.eltetor.integrate.ty.common.utils.UploadUtils;
import com.eltetor.integrate.ty.common.view.InputRowView;
import com.eltetor.integrate.ty.common.view.TopLayoutView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class PersonalActivity extends BaseActivity{

    public static final int AREA_SELECT = 10;

    private MineHttp mineHttp;

    private TopLayoutView titlebar;
    private ImageView headPortraitIv;
    private TextView nameTv, sexTv, mobilePhoneTv, myAddressTv;
    private EditText nickNameEt, companyEt, telephoneEt;
    private TableRow headPortraitTr, myAddressTr, mobilePhoneTr;
    private LinearLayout backgroundLl;
    private TimePopupManage timePopupManage;
    private FileStorage fileStorage;
    private UploadUtils uploadUtils;
    private TakePhotoUtils takePhotoUtils;

    /**
     * originalPath is where the camera is told to write. pendingCropPath is the target of the crop
     * now under way, and it is copied to headCropPath only when that crop returns RESULT_OK, so a
     * cancelled crop keeps the previous portrait.
     */
    private String originalPath, headCropPath, pendingCropPath;
    protected ProgressDialog progressDialog;
    /**
     * Set by checkStrChange on any changed text field and by photoSuccess. Nothing here clears it,
     * so once set, later title bar clicks still treat the page as edited.
     */
    private boolean isEdited;

    @Override
    protected void initInstance() {
        // Order matters: bindEvents uses the views found by initWidget, including backgroundLl,
        // which it hands to TakePhotoUtils. initData may also finish the activity when there is no
        // current user.
        initWidget();
        bindEvents();
        initData();
    }

    private void bindEvents() {
        titlebar.setOnRightTextClick(new TopLayoutView.OnRightTextClick() {
            @Override
            public void click() {
                // Copies the trimmed field texts into currentUser before isEdited is read, since
                // this copy is what sets the flag for text edits.
                checkUserInfo();
                if (isEdited) {
                    upUserInfo();
                } else {
                    finish();
                }
            }
        });
        titlebar.setOnLeftTextClick(new TopLayoutView.OnLeftTextClick() {
            @Override
            public void click() {
                checkUserInfo();
                if (isEdited) {
                    // The edits are already in currentUser here; choosing to discard finishes
                    // without calling saveCurrentUser.
                    showUpDialog();
                } else {
                    finish();
                }
            }
        });

        mobilePhoneTr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        headPortraitTr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyword();
                takePhotoUtils.showPhotoPopup();
            }
        });

        myAddressTr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Built here rather than in initWidget because it needs backgroundLl; its take and choose
        // callbacks start request codes 1 and 2.
        takePhotoUtils = new TakePhotoUtils(this, backgroundLl);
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
    }

    @Override
    protected void initWidget() {
        setContentView(R.layout.activity_personal);

        backgroundLl = findViewById(R.id.main_layout);
        backgroundLl.requestFocus();

        titlebar = findViewById(R.id.titlebar);

        nameTv = findViewById(R.id.tv_name);
        // Views start blank; refreshLayout fills them once initData finds a current user.
        nameTv.setText("");
        sexTv = findViewById(R.id.tv_sex);
        sexTv.setText("");
        mobilePhoneTv = findViewById(R.id.tv_mobile_phone);
        mobilePhoneTv.setText("");
        mobilePhoneTr = findViewById(R.id.tr_mobile_phone);

        headPortraitIv = findViewById(R.id.iv_head_portrait);
        headPortraitTr = findViewById(R.id.tr_head_portrait);

        nickNameEt = findViewById(R.id.et_nickname);
        nickNameEt.setText("");

        companyEt = findViewById(R.id.et_company_name);
        companyEt.setText("");

        telephoneEt = findViewById(R.id.et_telephone);
        telephoneEt.setText("");

        myAddressTv = findViewById(R.id.tv_my_address);
        myAddressTv.setText("");
        myAddressTr = findViewById(R.id.tr_my_address);
    }

    private void initUserInfo() {
        if (currentUser != null) {
        }
    }

    private void checkStr(InputRowView inputRowView, String string) {
        // A null or empty value leaves the row's existing text in place instead of blanking it.
        if (!TextUtils.isEmpty(string)) {
            inputRowView.setContentText(string);
        }
    }

    private void showUpDialog() {
        new AlertDialog.Builder(this)
                .setMessage("用户信息已修改，是否保存")
                .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        upUserInfo();
                    }
                }).setNegativeButton("放弃", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        }).create().show();
    }

    @Override
    protected void initData() {
        // Without a cached user there is nothing to edit, so the page closes before any helper is
        // built; every later step dereferences currentUser.
        if (currentUser == null) {
            finish();
        } else {
            // Shows the cached values first; getUserInfo overwrites them when the server answers.
            refreshLayout();
            fileStorage = new FileStorage(this);
            uploadUtils = new UploadUtils(this);
            mineHttp = new MineHttp(this);
            progressDialog = new ProgressDialog(this);
            getUserInfo();
        }
    }

    private void refreshLayout() {
        if (currentUser != null) {
            // Read-only rows show a placeholder label for empty values, while the editable fields
            // get the raw value, so the placeholder never ends up in what checkUserInfo reads
            // back. The address row always gets the placeholder because it is passed null.
            nameTv.setText(getLabelValue(currentUser.getUserName()));
            sexTv.setText(getLabelValue(currentUser.getSex()));
            mobilePhoneTv.setText(getLabelValue(currentUser.getTelephone()));

            nickNameEt.setText(currentUser.getNickName());
            companyEt.setText(currentUser.getCorporateName());
            telephoneEt.setText(currentUser.getFixedTelephone());
            myAddressTv.setText(getLabelValue(null));
        }
    }

    private String getLabelValue (String value) {
        // Null and empty both map to the placeholder; a stored "F" is shown as "F".
        return TextUtils.isEmpty(value) ? "未设置" : value;
    }

    /**
     * 获取用户信息，更新页面 * 及缓存内容
     */
    private void getUserInfo() {
        mineHttp.getUserInfo(currentUser.getId(), new RequestListener<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                refreshUserInfo(userInfo);
            }

            @Override
            public void onFailure(OkHttpException e) {
                // 请求服务器失败
            }
        });
    }

    // 刷新用户信息
    private void refreshUserInfo(UserInfo userInfo) {
        // A null response leaves currentUser, the cache and the views untouched.
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getNickName())) {
                // refreshUser runs only when the nickname or head URL actually differs; an empty
                // server value blanks the field without calling it.
                if (!currentUser.getNickName().equals(userInfo.getNickName())) {
                    currentUser.setNickName(userInfo.getNickName());
                    refreshUser();
                }
            } else {
                currentUser.setNickName("");
            }

            if (!TextUtils.isEmpty(userInfo.getCorporateName())) {
                currentUser.setCorporateName(userInfo.getCorporateName());
            } else {
                currentUser.setCorporateName("");
            }

            if (!TextUtils.isEmpty(userInfo.getFixedTelephone())) {
                currentUser.setFixedTelephone(userInfo.getFixedTelephone());
            } else {
                currentUser.setFixedTelephone("");
            }

            if (!TextUtils.isEmpty(userInfo.getRegion())) {
                currentUser.setRegion(userInfo.getRegion());
            } else {
                currentUser.setRegion("");
            }

            if (!TextUtils.isEmpty(userInfo.getPost())) {
                currentUser.setPost(userInfo.getPost());
            } else {
                currentUser.setPost("");
            }

            if (!TextUtils.isEmpty(userInfo.getHeadUrl())) {
                if (!currentUser.getHeadUrl().equals(userInfo.getHeadUrl())) {
                    currentUser.setHeadUrl(userInfo.getHeadUrl());
                    refreshUser();
                }
            } else {
                currentUser.setHeadUrl("");
            }
            // Saves the merged user before redrawing, so the cache and the views hold the same
            // values.
            userUtils.saveCurrentUser(currentUser);
            initUserInfo();
            refreshLayout();
        }
    }

    /**
     * 拍照设置头像
     */
    private void takePhoto() {
        // Kept in a field because onActivityResult needs this path when the camera result carries
        // no Uri.
        originalPath = fileStorage.createImagePath();
        Intent intent = PhotoUtils.buildTakePhotoIntent(this, originalPath);
        startActivityForResult(intent, 1);
    }

    private void choosePhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, 2);
    }

    private void cropPhoto(Uri uri) {
        File file = fileStorage.createCropFile();
        // headCropPath is what photoSuccess displays and upUserInfo uploads. It stays null until a
        // crop has finished.
        pendingCropPath = file.getPath();
        // Request code 3 sends the crop result to photoSuccess.
        Intent intent = PhotoUtils.cropPhoto(file, uri);
        startActivityForResult(intent, 3);
    }

    private void photoSuccess() {
        // A new portrait counts as an edit even if no text changed, so the title bar will upload
        // it.
        isEdited = true;
        headCropPath = pendingCropPath;
        ImageUtils.showFileImage(this, headCropPath, headPortraitIv);
        // Marks the activity result OK now, so the result stays OK even if the user later leaves
        // without saving.
        setResult(RESULT_OK);
    }

    /**
     * 修改完毕，更新用户信息
     */
    private void upUserInfo() {
        // The dialog stays up until one of the two callbacks dismisses it.
        progressDialog.show();
        Map<String, String> params = new HashMap<>();
        String json = JSON.toJSONString(currentUser);
        params.put("cityThroughUser", json);
        // headCropPath is null unless a crop has completed. The whole currentUser goes along with
        // it, already holding the text edits from checkUserInfo.
        mineHttp.upUserInfo(headCropPath, currentUser, new OkFileLisener<EditUserInfoBack>() {

            @Override
            public void progress(long writedBytes, long totalBytes) {
            }

            @Override
            public void onSuccess(EditUserInfoBack editUserInfoBack) {
                progressDialog.dismiss();
                // When the server returns no head URL, the local one is kept.
                if (editUserInfoBack != null && !TextUtils.isEmpty(editUserInfoBack.getHeadUrl())) {
                    currentUser.setHeadUrl(editUserInfoBack.getHeadUrl());
                }

                userUtils.saveCurrentUser(currentUser);
                refreshUser();
                finish();
            }

            @Override
            public void onFailure(OkHttpException e) {
                progressDialog.dismiss();
                // The page stays open on failure, so the user can press save again while
                // currentUser still holds the edits.
                MyToastUtils.showShort(PersonalActivity.this, "failure: " + e.getEmsg());
            }
        });
    }

    // 读取输入内容，写入修改过的用户信息
    private void checkUserInfo() {
        // Trimming means "Acme " compared against a stored "Acme" counts as no change.
        String nickname = nickNameEt.getText().toString().trim();
        if (checkStrChange(currentUser.getNickName(), nickname)) {
            currentUser.setNickName(nickname);
        }
        String company = companyEt.getText().toString().trim();
        if (checkStrChange(currentUser.getCorporateName(), company)) {
            currentUser.setCorporateName(company);
        }
        String telephone = telephoneEt.getText().toString().trim();
        if (checkStrChange(currentUser.getFixedTelephone(), telephone)) {
            currentUser.setFixedTelephone(telephone);
        }
    }

    // 比较用户信息是否修改过
    private boolean checkStrChange(String originalStr, String currentStr) {
        // Empty and null count as the same: null against "" is unchanged, null against "x" is
        // changed, and "x" against "" is changed. Any change also raises isEdited as a side
        // effect.
        if (TextUtils.isEmpty(originalStr)) {
            if (!TextUtils.isEmpty(currentStr)) {
                isEdited = true;
                return true;
            }
        } else {
            if (!originalStr.equals(currentStr)) {
                isEdited = true;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera, gallery or crop screen returns another code and is ignored, so the
        // portrait stays as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // 相机
                    if (data != null && data.getData() != null) {
                        // When the result carries a Uri, that image is cropped directly; otherwise
                        // FileStorage turns the file written at originalPath into a Uri for the
                        // crop step.
                        cropPhoto(data.getData());
                    } else {
                        Uri uri = fileStorage.createPermissionUri(this, originalPath);
                        cropPhoto(uri);
                    }
                    break;
                case 2:
                    // 相册
                    cropPhoto(data.getData());
                    break;
                case 3:
                    // 裁剪照片
                    photoSuccess();
                    break;

            }
        }
    }

}
