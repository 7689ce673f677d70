/*
 * Shows the photos picked for a feedback form along with an add-photo tile, and reports delete
 * taps through DeletePicListener. An item equal to the string "take_photo" is drawn as the
 * add-photo tile. Any other string is treated as a path or URL and loaded with ImageUtils. The
 * owner registers a listener with setDeletePicListener. This adapter only reads mDatas and never
 * changes it itself.
 */
package com.eltetor.integrate.ty.modules.interaction.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseViewHoler;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.utils.ImageUtils;

import java.util.List;

/**
 * 点我反馈页面拍照适配器
 */

public class TakePhotoAdapter extends MyBaseAdapter<TakePhotoAdapter.MyViewHolder,String> {
    /**
     * Stays null until setDeletePicListener is called, and delete taps are ignored while it is
     * null.
     */
    private DeletePicListener mDeletePicListener;
    public TakePhotoAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MyViewHolder(mContext, R.layout.item_take_photo);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder myViewHolder, int position, final String path) {
        // equals is called on path, so a null item would throw. The sentinel row hides the picture
        // layout and shows the capture layout. Other rows do the reverse.
        if (path.equals("take_photo")){
            myViewHolder.picture_layout.setVisibility(View.GONE);
            myViewHolder.take_photo_layout.setVisibility(View.VISIBLE);
        }else {
            myViewHolder.picture_layout.setVisibility(View.VISIBLE);
            myViewHolder.take_photo_layout.setVisibility(View.GONE);
            ImageUtils.showUrlImage(mContext, path,myViewHolder.picture_iv );

            // Only picture rows get a delete handler. The path is captured so the listener
            // receives the exact string bound to this row.
            myViewHolder.delete_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDeletePicListener != null){
                        mDeletePicListener.delete(path);
                    }
                }
            });
        }
        // One is subtracted to leave out the sentinel item. For example, three photos plus the
        // sentinel gives size 4 and shows 3/5. Every row shows the same count.
        myViewHolder.picture_num_tv.setText((mDatas.size()-1) + "/5");
    }


    class MyViewHolder extends BaseViewHoler {
        RelativeLayout picture_layout;
        ImageView picture_iv;
        ImageView delete_iv;
        RelativeLayout take_photo_layout;
        TextView picture_num_tv;

        public MyViewHolder(Context context, int layoutId) {
            super(context, layoutId);
            picture_layout = (RelativeLayout) mRoot.findViewById(R.id.picture_layout);
            picture_iv = (ImageView) mRoot.findViewById(R.id.picture_iv);
            delete_iv = (ImageView) mRoot.findViewById(R.id.delete_iv);
            take_photo_layout = (RelativeLayout) mRoot.findViewById(R.id.take_photo_layout);
            picture_num_tv = (TextView) mRoot.findViewById(R.id.picture_num_tv);
        }
    }

    /**
     * 删除图片的监听
     */
    public interface DeletePicListener{
        /**
         * Receives the same path string that was bound to the tapped row.
         */
        void delete(String path);
    }

    public void setDeletePicListener(DeletePicListener deletePicListener){
        mDeletePicListener = deletePicListener;
    }
}
