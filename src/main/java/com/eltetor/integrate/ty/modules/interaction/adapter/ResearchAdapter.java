/*
 * Fills each row of the research list with the survey's title and time, using the item_research
 * layout. The holder finds its views once in its constructor, and onBindViewHolder writes text
 * from the Research getters on every bind.
 */
package com.eltetor.integrate.ty.modules.interaction.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.Research;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseViewHoler;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;

import java.util.List;

/**
 * 查看所有的调研列表适配器
 */

public class ResearchAdapter extends MyBaseAdapter<ResearchAdapter.MyViewHolder, Research> {
    public ResearchAdapter(Context context, List<Research> datas) {
        super(context, datas);
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MyViewHolder(mContext, R.layout.item_research);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder myViewHolder, int position, Research research) {
        // The getter values are shown as they are, with no formatting. A null title or time shows
        // as empty text, because TextView.setText treats null as an empty string.
        myViewHolder.title_tv.setText(research.getTitle());
        myViewHolder.time_tv.setText(research.getTime());
    }

    class MyViewHolder extends BaseViewHoler {
        TextView title_tv;
        TextView time_tv;
        TextView status_tv;

        public MyViewHolder(Context context, int layoutId) {
            super(context, layoutId);
            title_tv = (TextView) mRoot.findViewById(R.id.title_tv);
            time_tv = (TextView) mRoot.findViewById(R.id.time_tv);
            status_tv = (TextView) mRoot.findViewById(R.id.status_tv);
        }
    }
}
