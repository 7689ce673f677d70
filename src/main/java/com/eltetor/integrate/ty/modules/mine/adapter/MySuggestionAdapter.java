/*
 * Shows MySuggestion entries in item_my_suggestion rows on ListEditAdapter. onBindViewHolder lets
 * the base class handle the row, then fills the row's images_rv with a three-column vertical grid
 * of the entry's image URLs. Tapping an image opens a picture view over the same URL list,
 * starting at the tapped index.
 */
package com.eltetor.integrate.ty.modules.mine.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.MySuggestion;
import com.eltetor.integrate.ty.common.intf.ui.custom.activity.EditViewHolder;
import com.eltetor.integrate.ty.common.intf.ui.custom.adapter.ListEditAdapter;
import com.eltetor.integrate.ty.common.listener.RVItemClickListener;
import com.eltetor.integrate.ty.common.utils.CommonStartUtils;
import com.eltetor.integrate.ty.modules.interaction.adapter.CommonImageAdapter;

import java.util.List;

public class MySuggestionAdapter extends ListEditAdapter<MySuggestionAdapter.MyViewHolder, MySuggestion> {
    public MySuggestionAdapter(Context context, List<MySuggestion> datas) {
        super(context, datas);
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MyViewHolder(mContext, R.layout.item_my_suggestion);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder myViewHolder, int position, final MySuggestion mySuggestion) {
        super.onBindViewHolder(myViewHolder, position, mySuggestion);
        // A fresh layout manager and image adapter are set on each bind, so the grid reflects the
        // entry now bound to this row.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        final CommonImageAdapter commonImageAdapter = new CommonImageAdapter(mContext, mySuggestion.getImageUrls());
        myViewHolder.images_rv.setLayoutManager(layoutManager);
        myViewHolder.images_rv.setAdapter(commonImageAdapter);
        commonImageAdapter.setRvItemClickListener(new RVItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // This position is the image's index in getImageUrls(), shadowing the row position
                // of the enclosing method.
                CommonStartUtils.startPathPicture(mContext, 1, mySuggestion.getImageUrls(), position);
            }
        });
    }

    class MyViewHolder extends EditViewHolder{
        RecyclerView images_rv = (RecyclerView) mRoot.findViewById(R.id.images_rv);
        public MyViewHolder(Context context, int containId) {
            super(context, containId);
        }
    }
}
