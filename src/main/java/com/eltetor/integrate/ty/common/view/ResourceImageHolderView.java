/*
 * A banner page holder that shows one drawable resource id per page, stretched to fill the page;
 * UpdateUI fills the view that createView made.
 */
package com.eltetor.integrate.ty.common.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;

/**
 * Banner page showing an image resource of the app.
 */
public class ResourceImageHolderView implements Holder<Integer> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, Integer data) {
        imageView.setImageResource(data);
    }
}
