/*
 * Lists MapLocation names and draws the selected row's name in blue and every other row's in
 * black. The selection is a single index in selectPosition, starting at -1 so no row matches.
 * setSelectPosition replaces it and rebinds all rows, which clears the old highlight and draws the
 * new one; getSelectPosition reads it back.
 */
package com.eltetor.integrate.ty.modules.server.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.MapLocation;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseViewHoler;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;

import java.util.List;

public class WebQueryAdapter extends MyBaseAdapter<WebQueryAdapter.MyViewHolder,MapLocation>{
    /**
     * -1 never equals a row position, so it means nothing is selected; out-of-range values behave
     * the same way.
     */
    private int selectPosition = -1;
    public WebQueryAdapter(Context context, List<MapLocation> datas) {
        super(context, datas);
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MyViewHolder(mContext,R.layout.item_estate_web_query);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder myViewHolder, int position, MapLocation mapLocation) {
        myViewHolder.title_tv.setText(mapLocation.getName());
        // Both branches set a color so the result depends only on the position, never on what a
        // reused row view showed before.
        if (position == selectPosition) {
            myViewHolder.title_tv.setTextColor(0xff408ee0);
        }else {
            myViewHolder.title_tv.setTextColor(0xff000000);
        }
    }

    class MyViewHolder extends BaseViewHoler{
        TextView title_tv;
        public MyViewHolder(Context context, int id) {
            super(context, id);
            title_tv = (TextView) findViewById(R.id.title_tv);
        }
    }

    public void setSelectPosition(int selectPosition) {
        // Only one index is kept, so selecting a new row drops the previous selection; for
        // example, going from 2 to 5 turns row 2 black and row 5 blue.
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }
}
