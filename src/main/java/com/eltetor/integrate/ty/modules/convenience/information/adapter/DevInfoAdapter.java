/*
 * Renders Topics records into rows of the shared item_newsinfo layout. Each row shows an optional
 * picture, a title with three HTML entities replaced, the date part of the write time and an
 * author line. The picture and the author line are each shown or hidden per item. An author that
 * matches one resource string is swapped for a second resource string before display.
 */
package com.eltetor.integrate.ty.modules.convenience.information.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.Topics;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseViewHoler;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.utils.ImageUtils;

import java.util.List;

public class DevInfoAdapter extends MyBaseAdapter<DevInfoAdapter.MyViewHolder, Topics> {

    public DevInfoAdapter(Context context, List<Topics> datas) {
        super(context, datas);
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MyViewHolder(mContext, R.layout.item_newsinfo);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder myViewHolder, int position, Topics hotEvent) {
        // Visibility is set in both branches, so a holder that is bound again takes the state of
        // the current item rather than the previous one.
        if(!TextUtils.isEmpty(hotEvent.getPicUrl())){
            hotEvent.getPicUrl().split("8080");
            ImageUtils.showUrlImage(mContext,hotEvent.getPicUrl(),myViewHolder.item_iv);
            myViewHolder.item_iv.setVisibility(View.VISIBLE);
        }else{
            myViewHolder.item_iv.setVisibility(View.GONE);
        }

        // Decode the HTML entities the server leaves in titles
        String title = hotEvent.getTitle().replace("&ldquo;","“").replace("&rdquo;","”").replace("&mdash;","-");
        myViewHolder.title_tv.setText(title);
        // Only the text before the first space is kept. A value made of a day part, a space and a
        // clock part shows just the day part, and a value with no space is shown whole. getTitle
        // and getWriteTime are dereferenced directly, so both must be non-null.
        String[] time = hotEvent.getWriteTime().split(" ");
        myViewHolder.time_tv.setText(time[0]);
        String from = hotEvent.getCruser();
        if(TextUtils.isEmpty(from)){
            myViewHolder.from_tv.setVisibility(View.GONE);
        }else{
            myViewHolder.from_tv.setVisibility(View.VISIBLE);
            // An exact match against the cruser resource string is replaced by the cruserchange
            // resource text; any other non-empty author is shown as received.
            if(from.equals(mContext.getResources().getString(R.string.cruser))){
                from = mContext.getResources().getString(R.string.cruserchange);
            }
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
