/*
 * Lets the user photograph or pick images of an identity card's front and back, shrinks each image
 * to its preview size off the main thread, and uploads the result for recognition. A front result
 * shows the name and number, and a back result shows the issuer. currentSelect records which side
 * was tapped, the popup routes to the camera (request code 1) or the gallery (request code 2), and
 * onActivityResult passes the path and the matching ImageView to photoSuccess. A worker thread
 * writes a thumbnail file and reports through MyHandler, which either starts the upload or closes
 * the progress dialog.
 */
package com.eltetor.integrate.ty.modules.auth;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.faceIDCard.IDCardInfo;
import com.eltetor.integrate.ty.common.intf.biz.AuthHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.utils.FileStorage;
import com.eltetor.integrate.ty.common.utils.ImageFactory;
import com.eltetor.integrate.ty.common.utils.ImageUtils;
import com.eltetor.integrate.ty.common.utils.L;
import com.eltetor.integrate.ty.common.utils.MyToastUtils;
import com.eltetor.integrate.ty.common.utils.PhotoUtils;
import com.eltetor.integrate.ty.common.utils.TakePhotoUtils;

import java.io.File;
import java.io.IOException;

public class IDCardDistinguishActivity extends BaseActivity implements View
        .OnClickListener {

    private AuthHttp authHttp;
    private FileStorage fileStorage;
    private TakePhotoUtils takePhotoUtils;

    /**
     * Created while the activity is constructed, so its messages are handled on the main thread,
     * where the views and the dialog may be touched.
     */
    private MyHandler myHandler = new MyHandler();
    private ProgressDialog progressDialog;

    private LinearLayout main_layout;
    private LinearLayout front_info_layout;
    private LinearLayout back_info_layout;
    private ImageView front_iv;
    private ImageView back_iv;

    private TextView name_tv;
    private TextView card_tv;
    private TextView gov_tv;

    /**
     * 0 selects the front image view; any other value selects the back one.
     */
    private int currentSelect = 0;
    /**
     * Holds the camera output path from takePhoto, or the path resolved from a gallery pick.
     */
    private String originalPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_idcard_auth);
        initWidget();
        initData();
    }

    @Override
    protected void initInstance() {
        authHttp = new AuthHttp(this);
        fileStorage = new FileStorage(this);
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

        name_tv = (TextView) findViewById(R.id.name_tv);
        card_tv = (TextView) findViewById(R.id.card_tv);
        gov_tv = (TextView) findViewById(R.id.gov_tv);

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

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("识别中...");
    }

    @Override
    protected void initData() {

    }

    private void takePhoto() {
        //创建存储拍摄照片的文件地址
        originalPath = fileStorage.createImagePath();
        //创建照相的的Intent
        Intent intent = PhotoUtils.buildTakePhotoIntent(this, originalPath);
        //拍照
        startActivityForResult(intent, 1);
    }

    private void choosePhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images
                .Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, 2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.front_iv:
                currentSelect = 0;
                takePhotoUtils.showPhotoPopup();
                break;
            case R.id.back_iv:
                currentSelect = 1;
                takePhotoUtils.showPhotoPopup();
                break;
        }
    }

    /**
     * The dialog is shown first and stays up until an upload callback or the failure message
     * closes it. The original image is previewed at once, and the thumbnail is built on a new
     * thread so compressing the file does not block the UI.
     */
    private void photoSuccess(final String path, final ImageView imageView) {
        progressDialog.show();
        //ui层显示原图
        ImageUtils.showFileImage(this, path, imageView);
        new Thread(new Runnable() {
            @Override
            public void run() {
                //创建裁剪存放的文件
                File cropFile = fileStorage.createCropFile();
                String cropPath = cropFile.getPath();
                try {
                    //根据宽高压缩图片
                    ImageFactory.ratioAndGenThumb(path, cropPath, imageView
                            .getWidth(), imageView.getHeight());
                    // Results go back through myHandler because the steps that follow touch views:
                    // what 0 carries the crop path and what 1 reports an IOException.
                    Message message = myHandler.obtainMessage();
                    message.what = 0;
                    message.obj = cropPath;
                    myHandler.sendMessage(message);
                } catch (IOException e) {
                    myHandler.sendEmptyMessage(1);
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * fileName is the thumbnail path. The response's side field decides which panel is shown, and
     * any side other than "front" or "back" only closes the dialog.
     */
    private void scanSuccess(String fileName) {
        authHttp.uploadPhoto(fileName, new RequestListener<IDCardInfo>() {
            @Override
            public void onSuccess(IDCardInfo data) {
                progressDialog.dismiss();
                String side = data.getSide();
                if ("front".equals(side)) {
                    front_info_layout.setVisibility(View.VISIBLE);

                    // Appending "" shows the text "null" when the name is missing, instead of
                    // passing null to the view.
                    name_tv.setText(data.getName() + "");
                    card_tv.setText(data.getId_card_number());
                } else if ("back".equals(side)) {
                    back_info_layout.setVisibility(View.VISIBLE);

                    gov_tv.setText(data.getIssued_by());
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                L.e(e.getEmsg() + "");
                MyToastUtils.showShort(IDCardDistinguishActivity.this, "图片不清晰,请重新上传");
                progressDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Both request codes end in photoSuccess with the view chosen by currentSelect; a
            // gallery result first turns the returned URI into a file path and overwrites
            // originalPath.
            switch (requestCode) {
                case 1:
                    if (currentSelect == 0) {
                        photoSuccess(originalPath, front_iv);
                    } else {
                        photoSuccess(originalPath, back_iv);
                    }
                    break;
                case 2:
                    originalPath = fileStorage.getRealFilePath(data.getData());
                    if (currentSelect == 0) {
                        photoSuccess(originalPath, front_iv);
                    } else {
                        photoSuccess(originalPath, back_iv);
                    }
                    break;
            }
        }
    }

    /**
     * As an inner class it reaches this activity's dialog and scanSuccess: what 0 starts the
     * upload with the crop path, and what 1 only closes the dialog.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    String path = (String) msg.obj;
                    scanSuccess(path);
                    break;
                case 1:
                    progressDialog.dismiss();
                    break;
            }
        }
    }
}
