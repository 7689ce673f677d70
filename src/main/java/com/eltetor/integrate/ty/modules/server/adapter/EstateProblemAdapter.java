/*
 * Adapter for EstateProblem entries. Each row is built from item_estate_problem, and only the
 * entry's title is written into it.
 */
package com.eltetor.integrate.ty.modules.server.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.EstateProblem;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseViewHoler;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;

import java.util.List;

public class EstateProblemAdapter extends MyBaseAdapter<EstateProblemAdapter.MyViewHolder, EstateProblem> {

    public EstateProblemAdapter(Context context, List<EstateProblem> datas) {
        super(context, datas);
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MyViewHolder(mContext, R.layout.item_estate_problem);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder myViewHolder, int position, EstateProblem estateProblem) {
        // Writes the entry's title into the row's single text view.
        myViewHolder.title_tv.setText(estateProblem.getTitle());
    }

    class MyViewHolder extends BaseViewHoler {
        /**
         * Unlike the other holders here, this one looks up through BaseViewHoler's findViewById.
         * Because initializers run after super(), that lookup depends on state the super
         * constructor has already set.
         */
        TextView title_tv = (TextView) findViewById(R.id.title_tv);
        public MyViewHolder(Context context, int id) {
            super(context, id);
        }
    }
}
