/*
 * Binds notice items to pages of a banner through the banner library's Holder interface.
 * createView inflates the estate notice page layout and keeps its title view, and UpdateUI writes
 * each item's title into that view. UpdateUI uses the stored title_tv, so createView must have run
 * first on the same holder instance.
 */
package com.eltetor.integrate.ty.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.NoticeInfo;

public class EstateNoticeHolderView implements Holder<NoticeInfo> {
    private RelativeLayout main_layout;
    private TextView title_tv;
    @Override
    public View createView(Context context) {
        // Inflated with a null parent, so the root layout params from the XML are not applied
        // here; the banner attaches the returned view itself.
        main_layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_estate_notice_banner, null);
        title_tv = (TextView) main_layout.findViewById(R.id.title_tv);
        return main_layout;
    }

    @Override
    public void UpdateUI(Context context, int position, NoticeInfo data) {
        title_tv.setText(data.getTitle());
    }
}
