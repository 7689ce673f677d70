/*
 * Shows a grid of photo tiles from a list of image paths, where the literal path "take_photo" is
 * drawn as the capture tile rather than a picture. Every other path is loaded into its image view,
 * and its delete icon reports that path through the DeletePicListener given to
 * setDeletePicListener. Each bound row also writes a shared counter built from the list size.
 */
package com.eltetor.integrate.ty.modules.nationality.adapter;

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

public class NationalityTakePhotoAdapter extends MyBaseAdapter<NationalityTakePhotoAdapter.MyViewHolder, String> {
    private DeletePicListener mDeletePicListener;

    public NationalityTakePhotoAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MyViewHolder(mContext, R.layout.item_take_photo);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder myViewHolder, final int position, final String path) {
        // The check calls equals on path, so every entry in the data list must be non-null.
        if (path.equals("take_photo")) {
            myViewHolder.picture_layout.setVisibility(View.GONE);
            myViewHolder.take_photo_layout.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.picture_layout.setVisibility(View.VISIBLE);
            myViewHolder.take_photo_layout.setVisibility(View.GONE);
            ImageUtils.showUrlImage(mContext, path, myViewHolder.picture_iv);
            // The listener captures this row's path, so the callback receives the image path
            // itself rather than a position. A tap does nothing while no listener is set.
            myViewHolder.delete_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDeletePicListener != null) {
                        mDeletePicListener.delete(path);
                    }
                }
            });
        }
        // The counter is the list size minus one over 3. For example, two photos plus the
        // "take_photo" entry give 3 - 1, shown as "2/3".
        myViewHolder.picture_num_tv.setText(mDatas.size() - 1 + "/3");
    }

    /**
     * Field initializers run only after super(context, layoutId) returns, so these lookups read
     * mRoot as the base constructor left it.
     */
    class MyViewHolder extends BaseViewHoler {
        RelativeLayout picture_layout = (RelativeLayout) mRoot.findViewById(R.id.picture_layout);
        ImageView picture_iv = (ImageView) mRoot.findViewById(R.id.picture_iv);
        ImageView delete_iv = (ImageView) mRoot.findViewById(R.id.delete_iv);
        RelativeLayout take_photo_layout = (RelativeLayout) mRoot.findViewById(R.id.take_photo_layout);

        TextView picture_num_tv = (TextView) mRoot.findViewById(R.id.picture_num_tv);

        public MyViewHolder(Context context, int layoutId) {
            super(context, layoutId);
        }
    }

    public void setDeletePicListener(DeletePicListener deletePicListener) {
        mDeletePicListener = deletePicListener;
    }

    /**
     * Receives the path string of the tile whose delete icon was tapped.
     */
    public interface DeletePicListener {
        void delete(String path);
    }
}
