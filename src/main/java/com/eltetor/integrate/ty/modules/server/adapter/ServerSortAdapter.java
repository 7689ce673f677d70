/*
 * Shows a RecyclerView list of ServerItem entries with an icon, a name, and a delete image that is
 * visible only in edit mode. changeEditStatus stores the shared mEditStatus flag and rebinds all
 * rows, and onBindViewHolder reads it per row. Tapping the delete image passes the item to the
 * OnItemDeleteListener set through setOnItemDeleteListener, then announces removal of the row at
 * the holder's current position. Because the announcement follows the callback, the data behind
 * the adapter must already lack the item when delete returns, or the RecyclerView's counts
 * disagree.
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

public class ServerSortAdapter extends BaseRVAdapter<ServerItem,ServerSortAdapter.MyViewHolder>{
    private boolean mEditStatus;
    private OnItemDeleteListener mOnItemDeleteListener;
    public ServerSortAdapter(Context context, List<ServerItem> datas) {
        super(context, datas);
    }

    @Override
    protected void onBindViewHolder(final ServerSortAdapter.MyViewHolder holder, int position, final ServerItem serverItem) {
        ImageUtils.showIdImage(mContext,serverItem.getIconId(),holder.item_iv);
        holder.item_tv.setText(serverItem.getName());
        // GONE also removes the image's space from the row when not editing.
        holder.delete_iv.setVisibility(mEditStatus ? View.VISIBLE : View.GONE);

        holder.delete_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a delete listener the tap neither deletes nor announces anything.
                if (mOnItemDeleteListener != null) {
                    mOnItemDeleteListener.delete(serverItem);
                    // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) when the holder's
                    // position is not known at that moment, for example while the list is being
                    // rebuilt.
                    notifyItemRemoved(holder.getAdapterPosition());
                }
            }
        });

    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView item_iv,delete_iv;
        TextView item_tv;
        public MyViewHolder(View itemView) {
            super(itemView);
            item_iv = itemView.findViewById(R.id.item_iv);
            item_tv = itemView.findViewById(R.id.item_tv);
            delete_iv = itemView.findViewById(R.id.delete_iv);
        }
    }

    @Override
    public ServerSortAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Null parent: the root's layout_ attributes are not applied here, and the RecyclerView
        // supplies layout params when the row is attached.
        return new ServerSortAdapter.MyViewHolder(mInflater.inflate(R.layout.item_server_sort,null));
    }

    public void changeEditStatus(boolean editStatus){
        // The full rebind makes every visible row show or hide its delete image at once.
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
