/*
 * Binds Topics items to a row that holds an image and a title. The image view shows the item's
 * picture URL, loaded through ImageUtils, or is hidden when there is none. Three HTML entities in
 * the title are turned into plain characters before display.
 */
package com.eltetor.integrate.ty.modules.locallife.adapter;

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

public class IntoTaiyuanAdapter extends MyBaseAdapter<IntoTaiyuanAdapter.MyViewHolder, Topics> {
    public IntoTaiyuanAdapter(Context context, List<Topics> datas) {
        super(context, datas);
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MyViewHolder(mContext, R.layout.item_intotaiyuan);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder myViewHolder, int position, Topics hotEvent) {
        // TextUtils.isEmpty treats both null and an empty string as no picture, so either one
        // hides the image.
        if(!TextUtils.isEmpty(hotEvent.getPicUrl())){

            hotEvent.getPicUrl();
            ImageUtils.showUrlImage(mContext, hotEvent.getPicUrl(), myViewHolder.image_iv);
            myViewHolder.image_iv.setVisibility(View.VISIBLE);
        }else{
            myViewHolder.image_iv.setVisibility(View.GONE);
        }
        // getTitle() must not return null, because replace is called on it directly; only these
        // three entities are converted, so "&ldquo;A&rdquo; &mdash; B" becomes “A” - B, while any
        // other entity stays literal.
        String title = hotEvent.getTitle().replace("&ldquo;", "“");
        title = title.replace("&rdquo;", "”");
        title = title.replace("&mdash;", "-");

        myViewHolder.title_tv.setText(title);
    }

    class MyViewHolder extends BaseViewHoler {
        /**
         * These initializers run after super(context, id) returns, so they depend on the base
         * constructor having set mRoot.
         */
        ImageView  image_iv= (ImageView) mRoot.findViewById(R.id.image_iv);
        TextView title_tv= (TextView) mRoot.findViewById(R.id.title_tv);

        public MyViewHolder(Context context, int id) {
            super(context, id);
        }
    }
}
