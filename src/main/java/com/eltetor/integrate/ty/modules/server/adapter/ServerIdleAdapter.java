/*
 * Shows a RecyclerView list of ServerItem entries, each row with an icon looked up by the item's
 * icon id, its name, and an extra image that is shown only in edit mode. onCreateViewHolder
 * inflates item_server_idle, and onBindViewHolder fills the row and reads the shared mEditStatus
 * flag. changeEditStatus sets that flag and rebinds every row, so the extra image appears or
 * disappears together on all rows on screen. A tap anywhere on a row is passed, as a position, to
 * the click listener held by the base adapter.
 */
package com.eltetor.integrate.ty.modules.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.ServerItem;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseRVAdapter;
import com.eltetor.integrate.ty.common.utils.ImageUtils;

import java.util.List;

public class ServerIdleAdapter extends BaseRVAdapter<ServerItem,ServerIdleAdapter.MyViewHolder>{
    /**
     * Edit-mode flag read on every bind; it defaults to false, so the extra image starts hidden
     * until changeEditStatus(true) is called.
     */
    private boolean mEditStatus;
    private OnItemDeleteListener mOnItemDeleteListener;
    public ServerIdleAdapter(Context context, List<ServerItem> datas) {
        super(context, datas);
    }

    @Override
    protected void onBindViewHolder(ServerIdleAdapter.MyViewHolder holder, final int position, final ServerItem serverItem) {
        ImageUtils.showIdImage(mContext,serverItem.getIconId(),holder.item_iv);
        holder.item_tv.setText(serverItem.getName());
        // GONE rather than INVISIBLE, so outside edit mode the image also gives up its space in
        // the row layout.
        holder.add_iv.setVisibility(mEditStatus ? View.VISIBLE : View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no click listener registered, taps on a row do nothing.
                if (mRvItemClickListener != null) {
                    mRvItemClickListener.onItemClick(position);
                }
            }
        });

    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView item_iv;
        TextView item_tv;
        ImageView add_iv;
        public MyViewHolder(View itemView) {
            super(itemView);
            item_iv = itemView.findViewById(R.id.item_iv);
            item_tv = itemView.findViewById(R.id.item_tv);
            add_iv = itemView.findViewById(R.id.add_iv);
        }
    }

    @Override
    public ServerIdleAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing null as the parent means the root's layout_ attributes are not turned into
        // layout params here; the RecyclerView supplies its own when it attaches the row.
        return new ServerIdleAdapter.MyViewHolder(mInflater.inflate(R.layout.item_server_idle,null));
    }

    public void changeEditStatus(boolean editStatus){
        // notifyDataSetChanged is needed because rows already on screen would otherwise keep the
        // old visibility until they were rebound.
        mEditStatus = editStatus;
        notifyDataSetChanged();
    }

    public void setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener) {
        mOnItemDeleteListener = onItemDeleteListener;
    }

    public interface OnItemDeleteListener{
        void delete(ServerItem serverItem);
    }
}
