/*
 * Collects a nationality application: four text fields plus up to five photos, either taken with
 * the camera and cropped or picked in PicFolderActivity. imagePaths holds the real file paths,
 * while picturePaths, the list given to TakePhotoAdapter, mirrors it and ends with a "take_photo"
 * marker cell whenever fewer than five photos are held. Camera results (request 1) go on to
 * cropping (request 3), whose output path is added; picker results (request 2) add the selected
 * paths directly. Submitting calls RealEstateHttp.requsetNationality with the four texts and a
 * fixed URL string, then notifies NationalityObserverManager and closes on success.
 */
package com.eltetor.integrate.ty.modules.nationality;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.eltetor.integrate.sdk.network.oldversion.FileTransfer;
import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.biz.RealEstateHttp;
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
import com.eltetor.integrate.ty.modules.server.observer.NationalityObserverManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NationalityDocumentsActivity extends BaseActivity implements View.OnClickListener {

    private MyGridView take_photo_mgv;
    private LinearLayout mine_ll;
    private FileStorage fileStorage;
    private String originalPath;
    private String cropPath;
    private FileTransfer fileTransfer;
    private UploadUtils uploadUtils;

    /**
     * Cap on held photos: the marker cell is shown only below it, and choosePhoto gives the picker
     * the remainder, e.g. three photos held gives limit_num 2.
     */
    private static final int LIMIT_IMAGE_COUNT = 5;
    private TakePhotoAdapter takePhotoAdapter;
    /**
     * Backing list of the grid adapter, changed in place and followed by a notify call; it is
     * imagePaths plus an optional trailing marker.
     */
    private List<String> picturePaths = new ArrayList<>();
    private List<String> imagePaths = new ArrayList<>();
    private TakePhotoUtils takePhotoUtils;

    private RealEstateHttp realEstateHttp;

    //申请信息
    private EditText myname_et, myidcard_et, phonenum_et, nationality_et;
    private SubmitButton requset_sb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nationality_documents);
        initView();
        iniDatas();
    }

    private void initView() {
        mine_ll = (LinearLayout) findViewById(R.id.mine_ll);
        take_photo_mgv = (MyGridView) findViewById(R.id.take_photo_mgv);
        // Seeds the marker so an empty grid shows a single add cell at position 0.
        picturePaths.add("take_photo");
        takePhotoAdapter = new TakePhotoAdapter(this, picturePaths);
        take_photo_mgv.setAdapter(takePhotoAdapter);

        myname_et = (EditText) findViewById(R.id.myname_et);
        myidcard_et = (EditText) findViewById(R.id.myidcard_et);
        phonenum_et = (EditText) findViewById(R.id.phonenum_et);
        nationality_et = (EditText) findViewById(R.id.nationality_et);

        requset_sb = (SubmitButton) findViewById(R.id.requset_sb);
        requset_sb.setOnClickListener(this);
    }

    private void iniDatas() {

        takePhotoAdapter.setDeletePicListener(new TakePhotoAdapter.DeletePicListener() {
            @Override
            public void delete(String path) {
                // Rebuilds the grid list from imagePaths after removing the path; the marker is
                // appended without a size check because removing one photo leaves fewer than five.
                picturePaths.clear();
                imagePaths.remove(path);
                picturePaths.addAll(imagePaths);
                picturePaths.add("take_photo");
                takePhotoAdapter.notifyDataSetInvalidated();
            }
        });

        takePhotoUtils = new TakePhotoUtils(this, mine_ll);
        take_photo_mgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SoftInputManage.close(NationalityDocumentsActivity.this, mine_ll);
                // Under the limit the last cell, at index imagePaths.size(), is the marker: with
                // two photos, positions 0 and 1 open a preview and position 2 opens the
                // take-or-choose popup. At the limit there is no marker, so every cell previews.
                if (imagePaths.size() < LIMIT_IMAGE_COUNT) {
                    if (position == imagePaths.size()) {
                        takePhotoUtils.showPhotoPopup();
                        // The listener is set again on each marker tap, routing the popup's two
                        // actions to the camera or the picker.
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
                    } else {
                        showImage(position);
                    }
                } else {
                    showImage(position);
                }
            }
        });
    }

    @Override
    protected void initInstance() {
        fileStorage = new FileStorage(this);
        fileTransfer = new FileTransfer(this);
        uploadUtils = new UploadUtils(this);
        realEstateHttp = new RealEstateHttp(this);
    }

    private void takePhoto() {
        // The target path is kept in a field because the request 1 result may carry no Uri and
        // then falls back to this file.
        originalPath = fileStorage.createImagePath();
        Intent intent = PhotoUtils.buildTakePhotoIntent(this, originalPath);
        startActivityForResult(intent, 1);
    }

    private void choosePhoto() {
        Intent intent = new Intent(this, PicFolderActivity.class);
        intent.putExtra("limit_num", LIMIT_IMAGE_COUNT - imagePaths.size());
        startActivityForResult(intent, 2);
    }

    private void showImage(int position) {
        // Opens a preview over all held photos, starting at the tapped index, which matches the
        // imagePaths index.
        CommonStartUtils.startPathPicture(this, 2,
                imagePaths,
                position);
    }

    private void cropPhoto(Uri uri) {
        File file = fileStorage.createCropFile();
        // cropPath is saved before launching so the request 3 result can add the cropped file to
        // imagePaths.
        cropPath = file.getPath();
        Intent intent = PhotoUtils.cropPhoto(file, uri);
        startActivityForResult(intent, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled capture, leaves both lists
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    //1:拍照
                    if (data != null && data.getData() != null) {
                        cropPhoto(data.getData());
                    } else {
                        Uri uri = fileStorage.createPermissionUri(this, originalPath);
                        cropPhoto(uri);
                    }
                    break;
                case 2:
                    //2:选择 图片
                    List<String> paths = data.getStringArrayListExtra("selectedImgs");
                    // Selected paths are appended after any photos already held; the picker was
                    // given the remaining count in limit_num.
                    imagePaths.addAll(paths);
                    photoSuccess();
                    break;
                case 3:
                    //3:截图
                    imagePaths.add(cropPath);
                    photoSuccess();
                    break;
                default:
                    break;
            }
        }
    }

    //图片选择
    private void photoSuccess() {
        // Regenerates the grid list from imagePaths: four photos give five cells with the add
        // marker last, and five photos give five cells with no marker.
        picturePaths.clear();
        picturePaths.addAll(imagePaths);
        if (imagePaths.size() < LIMIT_IMAGE_COUNT) {
            picturePaths.add("take_photo");
        }
        takePhotoAdapter.notifyDataSetInvalidated();
    }

    @Override
    public void onClick(View v) {
        // The submit button is the only view given this listener, so no view id is checked.
        // Success fires the manager's change event, which in NationalityActivity switches to the
        // status tab, and then finishes this screen.
        realEstateHttp.requsetNationality(myname_et.getText().toString(), myidcard_et.getText().toString(), phonenum_et.getText().toString(), nationality_et.getText().toString(), "http://d.hiphotos.baidu.com/image/pic/item/a044ad345982b2b713b5ad7d3aadcbef76099b65.jpg", new RequestListener<List<String>>() {
            @Override
            public void onSuccess(List<String> result) {
                NationalityObserverManager.getInstance().onEstateApplicationChanged();
                finish();
            }

            @Override
            public void onFailure(OkHttpException e) {
                // On failure a short toast appears and the screen stays open with its input
                // intact.
                MyToastUtils.showShort(NationalityDocumentsActivity.this, "提交申请失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
