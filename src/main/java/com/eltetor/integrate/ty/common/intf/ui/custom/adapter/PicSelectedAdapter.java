/*
 * Shows local pictures as thumbnails with a check mark that is on for every picture whose path
 * appears in selectedImagePath. Thumbnails and check icons both go through ImageUtils. The
 * selection is replaced as a whole with setSelectedImagePath, which redraws all rows.
 */
package com.eltetor.integrate.ty.common.intf.ui.custom.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.LocalPic;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseViewHoler;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class PicSelectedAdapter extends MyBaseAdapter<PicSelectedAdapter.MyViewHolder,LocalPic> {

    /**
     * Starts empty, so before the first setSelectedImagePath call every picture shows the
     * unselected icon.
     */
    private List<String> selectedImagePath = new ArrayList<>();

    public PicSelectedAdapter(Context context, List<LocalPic> datas) {
        super(context, datas);
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {

        return new MyViewHolder(mContext, R.layout.item_pic_selected);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder myViewHolder, int position, LocalPic localPic) {

        ImageUtils.showFileImage(mContext,localPic.getPath(), myViewHolder.item_iv);
        // Matching is by exact path string, so the same file reached through two differently
        // written paths counts as two pictures.
        if(selectedImagePath.contains(localPic.getPath())){
            ImageUtils.showIdImage(mContext,R.mipmap.test_selected_icon, myViewHolder.check_iv);
        }else {
            ImageUtils.showIdImage(mContext,R.mipmap.test_no_selected_icon, myViewHolder.check_iv);
        }

    }

    public void setSelectedImagePath(List<String> selectedImagePath) {
        this.selectedImagePath = selectedImagePath;
        notifyDataSetChanged();
    }

    class MyViewHolder extends BaseViewHoler {

        ImageView item_iv;

        ImageView check_iv;

        public MyViewHolder(Context context, int id) {
            super(context, id);
            item_iv = (ImageView) mRoot.findViewById(R.id.item_iv);
            check_iv = (ImageView) mRoot.findViewById(R.id.check_iv);
        }
    }

}
