/*
 * Shows NewsInfo items in item_newsinfo rows on ListEditAdapter. After the base class's own
 * handling, onBindViewHolder passes the image URL and item_iv to ImageUtils, renders the title as
 * HTML, writes the publication date, and shows the park name in from_tv only when one is present.
 */
package com.eltetor.integrate.ty.modules.mine.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.NewsInfo;
import com.eltetor.integrate.ty.common.intf.ui.custom.activity.EditViewHolder;
import com.eltetor.integrate.ty.common.intf.ui.custom.adapter.ListEditAdapter;
import com.eltetor.integrate.ty.common.utils.ImageUtils;

import java.util.List;

public class MyHotEventAdapter extends ListEditAdapter<MyHotEventAdapter.MyViewHolder, NewsInfo> {
    public MyHotEventAdapter(Context context, List<NewsInfo> datas) {
        super(context, datas);
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MyViewHolder(mContext, R.layout.item_newsinfo);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder myViewHolder, int position, NewsInfo newsInfo) {
        super.onBindViewHolder(myViewHolder, position, newsInfo);
        ImageUtils.showUrlImage(mContext, newsInfo.getImgUrl(), myViewHolder.item_iv);
        // Html.fromHtml turns markup in the title into styled text, so tags are rendered rather
        // than shown literally.
        myViewHolder.title_tv.setText(Html.fromHtml(newsInfo.getNewsTitle()));
        myViewHolder.time_tv.setText(newsInfo.getPublicationDate());
        String typeName = newsInfo.getParkName();
        // TextUtils.isEmpty is true for both null and "", so either hides from_tv; GONE also frees
        // its space in the layout.
        if (TextUtils.isEmpty(typeName)) {
            myViewHolder.from_tv.setVisibility(View.GONE);
        } else {
            // Visibility is set back explicitly in this branch, so a row view that an earlier item
            // set to GONE shows again if it is reused.
            myViewHolder.from_tv.setVisibility(View.VISIBLE);
            myViewHolder.from_tv.setText(typeName);
        }
    }

    class MyViewHolder extends EditViewHolder {

        ImageView item_iv = (ImageView) mRoot.findViewById(R.id.item_iv);
        TextView item_tv = (TextView) mRoot.findViewById(R.id.item_tv);
        TextView title_tv = (TextView) mRoot.findViewById(R.id.title_tv);
        TextView time_tv = (TextView) mRoot.findViewById(R.id.time_tv);
        TextView from_tv = (TextView) mRoot.findViewById(R.id.from_tv);

        public MyViewHolder(Context context, int containId) {
            super(context, containId);
        }
    }
}
