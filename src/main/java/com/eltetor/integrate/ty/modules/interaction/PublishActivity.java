/*
 * Lets a user compose and send a feedback post made of a type picked from a server-loaded list, a
 * title, body text, up to three photos, an optional located address and a public/anonymous toggle.
 * Photos come either from the camera, always routed through a crop step, or from a multi-select
 * picker. Each accepted path lands in imagePaths, which is mirrored into the grid's picturePaths
 * with a trailing add-photo placeholder. Location is fetched once after permission is granted and
 * shown in a text view that later feeds the post. Sending requires the clause checkbox, packs the
 * fields as JSON plus the image files into one upload call, and closes with RESULT_OK on success.
 */
package com.eltetor.integrate.ty.modules.interaction;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.OkFileLisener;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.FeedbackType;
import com.eltetor.integrate.ty.common.entity.thirdserver.UploadFeedback;
import com.eltetor.integrate.ty.common.intf.biz.InteractionHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.intf.ui.custom.activity.PicFolderActivity;
import com.eltetor.integrate.ty.common.utils.CheckPermissionUtils;
import com.eltetor.integrate.ty.common.utils.CommonStartUtils;
import com.eltetor.integrate.ty.common.utils.DropListPopup;
import com.eltetor.integrate.ty.common.utils.FileStorage;
import com.eltetor.integrate.ty.common.utils.LocationUtils;
import com.eltetor.integrate.ty.common.utils.MyToastUtils;
import com.eltetor.integrate.ty.common.utils.PhotoUtils;
import com.eltetor.integrate.ty.common.utils.SoftInputManage;
import com.eltetor.integrate.ty.common.utils.TakePhotoUtils;
import com.eltetor.integrate.ty.common.utils.UploadUtils;
import com.eltetor.integrate.ty.common.view.MyGridView;
import com.eltetor.integrate.ty.modules.interaction.adapter.TakePhotoAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublishActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Upper bound on attached images; it decides when the add-photo cell is shown and how many
     * more the picker may return.
     */
    private static final int LIMIT_IMAGE_COUNT = 3;
    /**
     * 顶部布局
     */
    private RelativeLayout top_layout;
    private TextView top_left_tv;
    private TextView type_tv;
    private TextView top_right_tv;
    /**
     * 编辑布局
     */
    private LinearLayout type_layout;
    private ImageView type_arrow_iv;
    private LinearLayout main_layout;
    private EditText title_et;
    private EditText content_et;
    /**
     * 拍照
     */
    private MyGridView take_photo_mgv;
    private TakePhotoAdapter takePhotoAdapter;
    /**
     * Real file paths of the attached images, in the order they were added; this is the list that
     * gets uploaded and previewed.
     */
    private List<String> imagePaths = new ArrayList<>();
    /**
     * Backing list of the grid adapter: imagePaths plus a trailing "take_photo" marker while fewer
     * than LIMIT_IMAGE_COUNT images are attached, so the last cell acts as the add button.
     */
    private List<String> picturePaths = new ArrayList<>();
    /**
     * 定位
     */
    private LocationClient mLocationClient;
    private MyLocationListener myLocationListener;
    private TextView location_tv;

    /**
     * 选项
     */
    private LinearLayout location_layout;
    private ImageView upLocation_iv;
    /**
     * Starts checked, so the located address is sent unless the user unticks it.
     */
    private boolean upLocation = true;
    private LinearLayout anonymous_layout;
    private ImageView anonymous_iv;
    /**
     * Starts checked; buildUploadFeedBack turns it into pStatus "0" when true and "1" when false.
     */
    private boolean isOpen = true;
    private ImageView clause_iv;
    private TextView clause_tv;
    /**
     * Starts unchecked, so uploadPhoto refuses to send until the user ticks the clause row once.
     */
    private boolean consentClause = false;

    private LinearLayout clause_layout;


    private TakePhotoUtils takePhotoUtils;

    private FileStorage fileStorage;
    /**
     * 拍照原图路径
     */
    private String originalPath;
    /**
     * 裁剪图路径
     */
    private String cropPath;

    private DropListPopup dropListPopup;

    private InteractionHttp interactionHttp;

    private List<FeedbackType> mFeedbackTypeList=new ArrayList<>();

    private List<String> mFeedbackTypeNames=new ArrayList<>();

    /**
     * Id of the selected feedback type; set to the first loaded type, then replaced by drop-down
     * picks.
     */
    private String mFeedbackType="";

    private UploadUtils uploadUtils;

    private UploadFeedback uploadFeedback;

    protected ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
        // Widgets must be bound before initData runs, because its network callback writes to
        // type_layout and type_tv.
        initWidget();
        initData();
    }

    @Override
    protected void initInstance() {
        fileStorage = new FileStorage(this);
        uploadUtils = new UploadUtils(this);
        interactionHttp = new InteractionHttp(this);
    }

    @Override
    protected void initWidget() {
        top_layout = (RelativeLayout) findViewById(R.id.top_layout);
        top_left_tv = (TextView) findViewById(R.id.top_left_tv);
        top_left_tv.setOnClickListener(this);
        type_tv = (TextView) findViewById(R.id.type_tv);
        top_right_tv = (TextView) findViewById(R.id.top_right_tv);
        top_right_tv.setOnClickListener(this);
        type_layout = (LinearLayout) findViewById(R.id.type_layout);
        type_layout.setOnClickListener(this);
        type_arrow_iv = (ImageView) findViewById(R.id.type_arrow_iv);
        main_layout = (LinearLayout) findViewById(R.id.main_layout);
        title_et = (EditText) findViewById(R.id.title_et);
        content_et = (EditText) findViewById(R.id.content_et);

        take_photo_mgv = (MyGridView) findViewById(R.id.take_photo_mgv);
        // The grid starts with only the placeholder, so its single cell opens the photo source
        // popup.
        picturePaths.add("take_photo");
        takePhotoAdapter=new TakePhotoAdapter(this,picturePaths);
        take_photo_mgv.setAdapter(takePhotoAdapter);

        takePhotoAdapter.setDeletePicListener(new TakePhotoAdapter.DeletePicListener() {
            @Override
            public void delete(String path) {
                // Rebuilds picturePaths from imagePaths instead of removing in place, so the
                // placeholder always ends up last; a successful removal leaves room under the
                // limit, so the placeholder is re-added unconditionally.
                picturePaths.clear();
                imagePaths.remove(path);
                picturePaths.addAll(imagePaths);
                picturePaths.add("take_photo");
                takePhotoAdapter.notifyDataSetInvalidated();
            }
        });

        takePhotoUtils=new TakePhotoUtils(this,main_layout);

        take_photo_mgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Hides the keyboard first so it does not cover the photo source popup.
                SoftInputManage.close(PublishActivity.this,main_layout);
                // Below the limit the placeholder sits at index imagePaths.size(); e.g. with 2
                // images the grid has 3 cells, tapping index 2 opens the popup and tapping 0 or 1
                // previews. At the limit there is no placeholder, so every tap previews.
                if (imagePaths.size() < LIMIT_IMAGE_COUNT){
                    if (i==imagePaths.size()){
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
                    }else {
                        showImage(i);
                    }
                }else {
                    showImage(i);
                }
            }
        });

        location_tv = (TextView) findViewById(R.id.location_tv);

        location_layout = (LinearLayout) findViewById(R.id.location_layout);
        location_layout.setOnClickListener(this);
        anonymous_layout = (LinearLayout) findViewById(R.id.anonymous_layout);
        anonymous_layout.setOnClickListener(this);

        upLocation_iv = (ImageView) findViewById(R.id.upLocation_iv);

        anonymous_iv = (ImageView) findViewById(R.id.anonymous_iv);
        clause_layout = (LinearLayout) findViewById(R.id.clause_layout);
        clause_iv = (ImageView) findViewById(R.id.clause_iv);
        clause_tv = (TextView) findViewById(R.id.clause_tv);
        clause_layout.setOnClickListener(this);
        clause_tv.setOnClickListener(this);

        dropListPopup = new DropListPopup(this, top_layout, new DropListPopup.PopupItemClickListener() {
            @Override
            public void onClick(String data) {
                type_tv.setText(data);
            }

            @Override
            public void onClickPosition(int position) {
                // Drop-down positions line up with mFeedbackTypeList because mFeedbackTypeNames
                // was filled from it in the same order.
                mFeedbackType=mFeedbackTypeList.get(position).getId();
            }
        });
        dropListPopup.setPopupDismissListener(new DropListPopup.PopupDismissListener() {
            @Override
            public void dismiss() {
                // Undoes the 180-degree arrow rotation applied when the popup is opened in
                // onClick.
                type_arrow_iv.setRotation(0);
            }
        });

        progressDialog = new ProgressDialog(this);
        // The dialog cannot be closed by an outside tap, so it stays up until the upload callback
        // dismisses it.
        progressDialog.setMessage("请稍等...");
        progressDialog.setCanceledOnTouchOutside(false);

    }

    private void showImage(int i) {
        // Hands the whole image list and the tapped index to CommonStartUtils, so the viewer opens
        // on the chosen picture.
        CommonStartUtils.startPathPicture(PublishActivity.this,2,imagePaths,i);
    }

    @Override
    protected void initData() {
        // Location is requested in parallel with the type list; neither depends on the other.
        checkLocationPermission();

        interactionHttp.getFeedbackTypes(new RequestListener<List<FeedbackType>>() {
            @Override
            public void onSuccess(List<FeedbackType> feedbackTypes) {
                // The type row is shown only after a successful load and hidden on failure, in
                // which case mFeedbackType keeps its initial value.
                type_layout.setVisibility(View.VISIBLE);
                mFeedbackTypeList=feedbackTypes;
                // A null or empty list still shows the row but leaves no default type and no names
                // for the drop-down.
                if (mFeedbackTypeList!=null&&mFeedbackTypeList.size()>0){
                    mFeedbackType=mFeedbackTypeList.get(0).getId();
                    type_tv.setText(mFeedbackTypeList.get(0).getName());
                    for (int i=0;i<mFeedbackTypeList.size();i++){
                        mFeedbackTypeNames.add(mFeedbackTypeList.get(i).getName());
                    }
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                type_layout.setVisibility(View.GONE);
            }
        });
    }

    private void checkLocationPermission() {
        // The location client is created only when both location permissions are granted; if they
        // are denied, location_tv is never filled.
        CheckPermissionUtils.checkPermission(this, new CheckPermissionUtils.CheckListener() {
            @Override
            public void success() {
                //定位SDK
                //创建监听器
                myLocationListener=new MyLocationListener();
                mLocationClient = new LocationClient(getApplicationContext());
                mLocationClient.setLocOption(LocationUtils.initLocation());
                mLocationClient.registerLocationListener(myLocationListener);
                mLocationClient.start();
            }

            @Override
            public void failed() {
            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.top_left_tv:
                finish();
                break;
            case R.id.top_right_tv:
                uploadPhoto();
                break;
            case R.id.type_layout:
                // The popup receives the names list as it stands, so before the type list loads it
                // has nothing to show.
                dropListPopup.showPopup(mFeedbackTypeNames);
                type_arrow_iv.setRotation(180);
                break;
            case R.id.location_layout:
                changeUpLocation();
                break;
            case R.id.anonymous_layout:
                changeOpen();
                break;
            case R.id.clause_layout:
                changeConsentClause();
                break;
            case R.id.clause_tv:
                startActivity(new Intent(this,FeedbackNotesActivity.class));
                break;
        }
    }



    private void takePhoto() {
        originalPath = fileStorage.createImagePath();
        Intent intent = PhotoUtils.buildTakePhotoIntent(this, originalPath);
        // Request code 1 marks a camera result; onActivityResult forwards it to the crop step
        // rather than attaching the raw photo.
        startActivityForResult(intent, 1);
    }

    private void changeUpLocation() {
        upLocation = !upLocation;
        upLocation_iv.setImageResource(upLocation ? R.mipmap.test_selected_icon : R.mipmap.test_no_selected_icon);
    }

    private void changeOpen() {
        isOpen = !isOpen;
        anonymous_iv.setImageResource(isOpen ? R.mipmap.test_selected_icon : R.mipmap.test_no_selected_icon);
    }

    private void changeConsentClause() {
        consentClause = !consentClause;
        clause_iv.setImageResource(consentClause ? R.mipmap.test_selected_icon : R.mipmap.test_no_selected_icon);
    }


    private void choosePhoto() {
        Intent intent = new Intent(this, PicFolderActivity.class);
        // Passes how many slots are left, e.g. with 1 image attached the picker may return at most
        // 2 more.
        intent.putExtra("limit_num", LIMIT_IMAGE_COUNT - imagePaths.size());
        // Request code 2 marks a picker result, whose paths are appended to imagePaths directly,
        // without cropping.
        startActivityForResult(intent, 2);
    }

    /**
     * 裁剪图片
     */
    private void cropPhoto(Uri sourceUri) {
        File file = fileStorage.createCropFile();
        // The crop output path is stored before the crop screen starts, since the result intent is
        // not read for it.
        cropPath = file.getPath();
        Intent intent = PhotoUtils.cropPhoto(file, sourceUri);
        startActivityForResult(intent, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results fall through untouched, so the attached images stay as they
        // were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Some cameras return a content Uri in the result; otherwise the Uri is
                    // rebuilt from the path given to the camera intent.
                    if (data != null && data.getData() != null) {
                        //相机返回了图片的Uri
                        cropPhoto(data.getData());
                    } else {
                        //使用拍照时指定的路径创建Uri
                        Uri uri = fileStorage.createPermissionUri(this, originalPath);
                        cropPhoto(uri);
                    }
                    break;
                case 2:
                    List<String> paths = data.getStringArrayListExtra("selectedImgs");
                    imagePaths.addAll(paths);
                    photoSuccess();
                    break;
                case 3:
                    imagePaths.add(cropPath);
                    photoSuccess();
                    break;
            }


        }
    }

    /**
     * Shared end of both image paths: it re-syncs picturePaths and adds the placeholder only while
     * under the limit, so after the third image the add cell disappears.
     */
    private void photoSuccess() {
        picturePaths.clear();
        picturePaths.addAll(imagePaths);
        if (imagePaths.size()<LIMIT_IMAGE_COUNT){
            picturePaths.add("take_photo");
        }
        takePhotoAdapter.notifyDataSetInvalidated();
    }

    /**
     * Receives location fixes from the client started in checkLocationPermission.
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(final BDLocation bdLocation) {
            // The fix may arrive off the main thread, so the view update is posted to the UI
            // thread.
            PublishActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Stopping on the first fix makes this a one-shot lookup; the address shown is
                    // the first one received.
                    mLocationClient.stop();
                    // String concatenation yields a String for setText even when getAddrStr
                    // returns null.
                    location_tv.setText(""+bdLocation.getAddrStr());
                }
            });

        }

    }

    private void uploadPhoto() {

        // Nothing is built or sent without consent; the toast asks the user to agree first.
        if (!consentClause) {
            MyToastUtils.showShort(PublishActivity.this,"请先同意条款");
            return;
        }

        progressDialog.show();

        // Rebuilt on every attempt, so edits made after a failed send are picked up on retry.
        buildUploadFeedBack();

        Map<String, String> params=new HashMap<>();
        String json = JSON.toJSONString(uploadFeedback);
        // The whole post travels as one JSON string under the GpiFeedback form field, alongside
        // the files.
        params.put("GpiFeedback",json);

        Map<String, String> filePathMap = new HashMap<>();
        for (int i=0;i<imagePaths.size();i++){
            String path = imagePaths.get(i);
            // Files are keyed by bare file name, so two paths with the same name collapse to one
            // entry and only the later path is kept.
            filePathMap.put(new File(path).getName(),path);
        }
        uploadUtils.uploadFile("file",filePathMap,
                params, "http://feedback.example:8080/app/gpiFeedback/interface/uploadFile",
                new OkFileLisener<String>() {
                    @Override
                    public void progress(long writedBytes, long totalBytes) {

                    }

                    @Override
                    public void onSuccess(String resultStr) {
                        MyToastUtils.showShort(PublishActivity.this,"发布成功");
                        progressDialog.dismiss();
                        PublishActivity.this.setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(OkHttpException e) {
                        MyToastUtils.showShort(PublishActivity.this,"failure: " + e.getEmsg());
                        progressDialog.dismiss();
                    }
                });

    }

    private void buildUploadFeedBack() {
        uploadFeedback=new UploadFeedback();
        uploadFeedback.setFeedbackTypeId(mFeedbackType);
        String title = title_et.getText().toString().trim();
        uploadFeedback.setTitle(""+title);
        String content = content_et.getText().toString().trim();
        uploadFeedback.setContent(""+content);
        // The address is taken from whatever location_tv shows at send time and is sent only while
        // upLocation is ticked.
        uploadFeedback.setGePosition(upLocation ? location_tv.getText().toString().trim() : "");
        uploadFeedback.setUserId("");
        uploadFeedback.setpStatus(isOpen? "0":"1");
    }
}
