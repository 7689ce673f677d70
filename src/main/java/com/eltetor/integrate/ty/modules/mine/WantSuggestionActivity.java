/*
 * Collects up to three feedback images from the camera (followed by a crop) or from a gallery
 * picker, and uploads them when the submit button is pressed. imagePaths holds the chosen image
 * paths. picturePaths mirrors it for the grid adapter, with a trailing "take_photo" placeholder
 * that serves as the add tile while fewer than three images are chosen. Tapping the placeholder
 * opens a take-or-choose popup, and the results return through onActivityResult under request
 * codes 1 (camera), 2 (picker) and 3 (crop). Each addition or deletion rebuilds picturePaths, and
 * a successful upload returns RESULT_OK and closes the screen.
 */
package com.eltetor.integrate.ty.modules.mine;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.eltetor.integrate.sdk.network.oldversion.FileTransfer;
import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.OkFileLisener;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.intf.ui.custom.activity.PicFolderActivity;
import com.eltetor.integrate.ty.common.utils.CommonStartUtils;
import com.eltetor.integrate.ty.common.utils.FileStorage;
import com.eltetor.integrate.ty.common.utils.MyToastUtils;
import com.eltetor.integrate.ty.common.utils.PhotoUtils;
import com.eltetor.integrate.ty.common.utils.SoftInputManage;
import com.eltetor.integrate.ty.common.utils.TakePhotoUtils;
import com.eltetor.integrate.ty.common.utils.UploadUtils;
import com.eltetor.integrate.ty.common.view.MyGridView;
import com.eltetor.integrate.ty.common.view.SubmitButton;
import com.eltetor.integrate.ty.modules.interaction.adapter.TakePhotoAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//我要反馈
public class WantSuggestionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Form field name passed to uploadFile for every image.
     */
    private static final String UPLOAD_KEY_NAME = "file";//上传文件的名称
    /**
     * Caps the number of images: choosePhoto asks the picker only for the remaining slots, and
     * photoSuccess drops the add tile once the cap is reached.
     */
    private static final int LIMIT_IMAGE_COUNT = 3;
    protected ProgressDialog progressDialog;

    private FileTransfer fileTransfer;
    private FileStorage fileStorage;
    private UploadUtils uploadUtils;
    private TakePhotoUtils takePhotoUtils;
    /**
     * imagePaths holds only real file paths; picturePaths is what the grid shows and may end with
     * the "take_photo" placeholder.
     */
    private List<String> imagePaths =new ArrayList<>();
    private List<String> picturePaths = new ArrayList<>();

    private LinearLayout main_layout;
    //选择图片
    private MyGridView take_photo_mgv;
    private TakePhotoAdapter takePhotoAdapter;
    //提交按钮
    private SubmitButton submit_sb;

    /**
     * These keep state between startActivityForResult and onActivityResult. The camera writes to
     * originalPath, and the cropped image is read back from cropPath.
     */
    private String originalPath;
    private String cropPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_want_feedback);
        initWidget();
        initData();
    }

    @Override
    protected void initInstance() {
        fileStorage = new FileStorage(this);
        fileTransfer = new FileTransfer(this);
        uploadUtils = new UploadUtils(this);
    }

    @Override
    protected void initWidget() {
        main_layout = findViewById(R.id.main_layout);

        submit_sb = findViewById(R.id.submit_sb);
        submit_sb.setOnClickListener(this);
        //选择图片
        take_photo_mgv = findViewById(R.id.take_photo_mgv);
        // The grid starts with only the placeholder, so position 0 is the add tile.
        picturePaths.add("take_photo");
        takePhotoAdapter = new TakePhotoAdapter(this, picturePaths);
        take_photo_mgv.setAdapter(takePhotoAdapter);
        takePhotoAdapter.setDeletePicListener(new TakePhotoAdapter.DeletePicListener() {
            @Override
            public void delete(String path) {
                // After a deletion fewer than three images remain, so the placeholder is always
                // appended again. notifyDataSetInvalidated makes the grid redraw from the rebuilt
                // list.
                picturePaths.clear();
                imagePaths.remove(path);
                picturePaths.addAll(imagePaths);
                picturePaths.add("take_photo");
                takePhotoAdapter.notifyDataSetInvalidated();
            }
        });

        takePhotoUtils = new TakePhotoUtils(this, main_layout);
        take_photo_mgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SoftInputManage.close(WantSuggestionActivity.this, main_layout);
                // Example: with two images picturePaths is [a, b, take_photo]. Position 2 equals
                // imagePaths.size() and opens the popup, while positions 0 and 1 preview. With
                // three images there is no placeholder, so every position previews.
                if (imagePaths.size()<LIMIT_IMAGE_COUNT){
                    if (position== imagePaths.size()){
                        takePhotoUtils.showPhotoPopup();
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
                    } else
                        showImage(position);
                }else
                    showImage(position);
            }
        });

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("请稍等...");
        progressDialog.setCanceledOnTouchOutside(false);
    }

    private void showImage(int position) {
        // The full imagePaths list is passed together with the tapped index, so the viewer opens
        // at that image.
        CommonStartUtils.startPathPicture(this, 2, imagePaths, position);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.submit_sb:
                uploadPhoto();
                break;
            default:
                break;
        }
    }

    //开始拍照
    private void takePhoto(){
        //获取存储当前拍照路径
        originalPath = fileStorage.createImagePath();
        Intent intent = PhotoUtils.buildTakePhotoIntent(this, originalPath);
        startActivityForResult(intent,1);
    }

    //开始选照片
    private void choosePhoto() {
        Intent intent = new Intent(this, PicFolderActivity.class);
        //传递选多少张图片
        intent.putExtra("limit_num",LIMIT_IMAGE_COUNT- imagePaths.size());
        startActivityForResult(intent,2);
    }

    //裁剪照片
    private void cropPhoto(Uri uri) {
        File cropFile = fileStorage.createCropFile();
        //获取存储当前裁剪路径
        cropPath = cropFile.getPath();
        Intent cropIntent = PhotoUtils.cropPhoto(cropFile,uri);
        startActivityForResult(cropIntent,3);
    }

    //上传照片
    private void uploadPhoto() {
        // Both upload callbacks dismiss this dialog.
        progressDialog.show();

        Map<String, String> params = new HashMap<>();
        Map<String,String> filePathMap=new HashMap<>();
        for (int i = 0; i < imagePaths.size(); i++) {
            String path = imagePaths.get(i);
            // Files are keyed by file name, so two paths ending in the same name collapse to one
            // entry and the last one wins. With no images the map is empty and the upload is still
            // started.
            filePathMap.put(new File(path).getName(),path);
        }
        uploadUtils.uploadFile(UPLOAD_KEY_NAME, filePathMap, params,
                "http://service.example:8080/cityApp/gpiFeedback/interface/uploadFile", new OkFileLisener<String>() {
            @Override
            public void progress(long bytesWritten, long totalSize) {
            }

            @Override
            public void onSuccess(String result) {
                MyToastUtils.showShort(WantSuggestionActivity.this, "发布成功");
                progressDialog.dismiss();
                // RESULT_OK tells the caller the feedback was posted.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(OkHttpException e) {
                MyToastUtils.showShort(WantSuggestionActivity.this, "failure: "+e.getEmsg());
                // On failure the screen stays open with its images kept, so submitting again
                // retries the upload.
                progressDialog.dismiss();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored and leave both lists unchanged.
        if (resultCode==RESULT_OK){
            switch (requestCode){
                case 1://处理拍摄的照片
                    // A URI returned in the intent takes precedence. Otherwise the URI is built
                    // from originalPath, which takePhoto stored before launching the camera.
                    if (data!=null&&data.getData()!=null){
                        Uri originalUri = data.getData();
                        cropPhoto(originalUri);
                    }else {
                        Uri originalUri = fileStorage.createPermissionUri(this,originalPath);
                        cropPhoto(originalUri);
                    }
                    break;
                case 2://处理选择的照片
                    List<String> paths = data.getStringArrayListExtra("selectedImgs");
                    // Picked paths arrive under "selectedImgs" and are appended after the existing
                    // ones.
                    imagePaths.addAll(paths);
                    photoSuccess();
                    break;
                case 3://处理裁剪的照片
                    // The crop result is taken from cropPath, not from the returned intent.
                    imagePaths.add(cropPath);
                    photoSuccess();
                    break;
                default:
                    break;
            }
        }
    }

    //处理图片并更新适配器
    private void photoSuccess() {
        // picturePaths is rebuilt from imagePaths. The add tile is kept only while fewer than
        // LIMIT_IMAGE_COUNT images are chosen; with three images the grid shows just those three.
        picturePaths.clear();
        picturePaths.addAll(imagePaths);
        if (imagePaths.size()<LIMIT_IMAGE_COUNT)
            picturePaths.add("take_photo");
        takePhotoAdapter.notifyDataSetInvalidated();
    }
}
