/*
 * A banner page holder that loads one image URL per page with Glide, stretching it to fill the
 * page.
 */
package com.eltetor.integrate.ty.common.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.eltetor.integrate.ty.R;

/**
 * Banner page showing the image at a URL.
 */
public class NetworkImageHolderView implements Holder<String> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        // createView must run before UpdateUI, because UpdateUI loads into the view created here.
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // Shows default_icon while the image is loading and again if loading fails.
        Glide.with(context).load(data).placeholder(R.mipmap.default_icon).error(R.mipmap.default_icon).into(imageView);
    }
}
