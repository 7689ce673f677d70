/*
 * Renders HotEvent records into rows of item_newsinfo, the same layout DevInfoAdapter uses. Each
 * row shows an image loaded from the image link when one is present, the title and release time as
 * received, and the publishing unit as a source line that is hidden when empty. Unlike
 * DevInfoAdapter, it neither rewrites the title nor trims the time.
 */
package com.eltetor.integrate.ty.modules.convenience.information.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.HotEvent;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseViewHoler;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.utils.ImageUtils;

import java.util.List;

public class InfoAdapter extends MyBaseAdapter<InfoAdapter.MyViewHolder, HotEvent> {

    public InfoAdapter(Context context, List<HotEvent> datas) {
        super(context, datas);
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MyViewHolder(mContext, R.layout.item_newsinfo);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder myViewHolder, int position, HotEvent hotEvent) {
        // An empty or null link hides the image. Setting visibility in both branches keeps a
        // rebound holder from showing the previous item's picture.
        if(!TextUtils.isEmpty(hotEvent.getImageLink())){
            hotEvent.getImageLink().split("8080");
            ImageUtils.showUrlImage(mContext,hotEvent.getImageLink(),myViewHolder.item_iv);
            myViewHolder.item_iv.setVisibility(View.VISIBLE);
        }else{
            myViewHolder.item_iv.setVisibility(View.GONE);
        }

        myViewHolder.title_tv.setText(hotEvent.getTitle());
        myViewHolder.time_tv.setText(hotEvent.getReleaseTime());
        String from = hotEvent.getPublishingUnit();
        // TextUtils.isEmpty treats null and the empty string alike, so either one hides the source
        // line.
        if(TextUtils.isEmpty(from)){
            myViewHolder.from_tv.setVisibility(View.GONE);
        }else{
            myViewHolder.from_tv.setVisibility(View.VISIBLE);
            myViewHolder.from_tv.setText(from);
        }
    }

    class  MyViewHolder extends BaseViewHoler{
        ImageView item_iv = (ImageView) mRoot.findViewById(R.id.item_iv);
        TextView item_tv = (TextView) mRoot.findViewById(R.id.item_tv);
        TextView title_tv= (TextView) mRoot.findViewById(R.id.title_tv);
        TextView time_tv= (TextView) mRoot.findViewById(R.id.time_tv);
        TextView from_tv= (TextView) mRoot.findViewById(R.id.from_tv);

        public MyViewHolder(Context context, int layout) {
            super(context, layout);
        }
    }
}
