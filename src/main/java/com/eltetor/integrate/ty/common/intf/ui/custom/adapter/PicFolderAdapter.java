/*
 * Lists local photo albums from LocalAlbum entries, one item_pic_folder row each, with a cover
 * image loaded from a file path, the album name and its picture count. MyBaseAdapter asks
 * onCreateViewHolder for a holder and then passes each album to onBindViewHolder. That method
 * fills the three views the holder looked up once when it was built.
 */
package com.eltetor.integrate.ty.common.intf.ui.custom.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.LocalAlbum;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseViewHoler;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.utils.ImageUtils;

import java.util.List;

public class PicFolderAdapter extends MyBaseAdapter<PicFolderAdapter.MyViewHolder,LocalAlbum> {

    public PicFolderAdapter(Context context, List<LocalAlbum> datas) {
        super(context, datas);
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {

        return new MyViewHolder(mContext, R.layout.item_pic_folder);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder myViewHolder, int position, LocalAlbum localAlbum) {

        ImageUtils.showFileImage(mContext, localAlbum.getItemImagePath(), myViewHolder.item_iv);
        myViewHolder.name_tv.setText(localAlbum.getName());
        // The count is wrapped in brackets, so a count of 12 is shown as (12).
        myViewHolder.image_count_tv.setText("("+localAlbum.getCount()+")");

    }


    class MyViewHolder extends BaseViewHoler {

        ImageView item_iv;

        TextView name_tv;

        TextView image_count_tv;

        public MyViewHolder(Context context, int id) {
            super(context, id);
            item_iv = (ImageView) mRoot.findViewById(R.id.item_iv);
            name_tv = (TextView) mRoot.findViewById(R.id.name_tv);
            image_count_tv = (TextView) mRoot.findViewById(R.id.image_count_tv);
        }
    }

}
