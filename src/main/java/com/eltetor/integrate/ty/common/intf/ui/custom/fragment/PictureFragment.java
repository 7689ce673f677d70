/*
 * Shows one MyPicture in a zoomable PhotoView. newInstance stores the picture as a Parcelable in
 * the arguments bundle, and onCreate reads it back. initWidget picks the ImageUtils loader from
 * the picture's type. The fragment must be built through newInstance, since onCreate reads its
 * arguments without a null check.
 */
package com.eltetor.integrate.ty.common.intf.ui.custom.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.MyPicture;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseFragment;
import com.eltetor.integrate.ty.common.utils.ImageUtils;

import uk.co.senab.photoview.PhotoView;

/**
 * <p>
 * 图片框架
 */
public class PictureFragment extends BaseFragment implements View.OnClickListener {

    /**
     * This bundle key is shared by newInstance and onCreate.
     */
    public static final String MY_PICTURE = "my_picture";
    private MyPicture myPicture;
    private PhotoView main_pv;

    public static PictureFragment newInstance(MyPicture myPicture){
        PictureFragment pictureFragment = new PictureFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(MY_PICTURE, myPicture);
        pictureFragment.setArguments(bundle);
        // Keeping the picture in the arguments lets it be restored when the system recreates the
        // fragment.
        return pictureFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        myPicture = getArguments().getParcelable(MY_PICTURE);
    }

    @Override
    protected View buildMainView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_picture, null);
    }

    @Override
    protected void initWidget() {
        main_pv = (PhotoView) findViewById(R.id.main_pv);

        // 0: 资源Id，1: 网络地址，2: 本地文件
        switch (myPicture.getType()){
            case 0:
                ImageUtils.showIdImage(mContext, myPicture.getResId(), main_pv);
                break;
            case 1:
                ImageUtils.showUrlImage(mContext, myPicture.getPath(), main_pv);
                break;
            case 2:
                ImageUtils.showFileImage(mContext, myPicture.getPath(), main_pv);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
        }
    }

    public interface OnPicClickListener{
        void picClick();
    }

    private OnPicClickListener mOnPicClickListener;

    public void setOnPicClickListener(OnPicClickListener onPicClickListener) {
        this.mOnPicClickListener = onPicClickListener;
    }
}
