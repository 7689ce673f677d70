/*
 * Lets the user arrange service shortcuts between two four-column grids: selected_rv shows the
 * used services and no_selected_rv the idle ones. initData fills both lists with sample items. The
 * activity keeps the lists, changes them directly and then notifies the adapters. Tapping an idle
 * item appends it to the used list, and the sort adapter's delete callback moves a used item back
 * to the idle list. The header's right text toggles edit mode, which switches both adapters and
 * allows drag-to-reorder in selected_rv only while editing.
 */
package com.eltetor.integrate.ty.modules.server;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.ServerItem;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.listener.RVItemClickListener;
import com.eltetor.integrate.ty.common.utils.ACache;
import com.eltetor.integrate.ty.common.view.TopLayoutView;
import com.eltetor.integrate.ty.modules.server.adapter.ServerIdleAdapter;
import com.eltetor.integrate.ty.modules.server.adapter.ServerSortAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 服务栏目分类
 */

public class ServerManageActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Parallel arrays: entry i of sortItemNames pairs with entry i of sortItemIds. Both hold eight
     * entries, matching the loop bound in initSortRv and the i % 8 in initIdleRv.
     */
    public static final String[] sortItemNames = new String[]{"生活缴费1","火车订票2","社保查询3",
            "个税查询4","婚姻登记5","预约挂号6","办事指南7","应急救援8"};
    public static final int[] sortItemIds = new int[]{R.mipmap.menu_icon1, R.mipmap.menu_icon2, R.mipmap.menu_icon3,R.mipmap.menu_icon4,
            R.mipmap.menu_icon5, R.mipmap.menu_icon6, R.mipmap.menu_icon7,R.mipmap.menu_icon8};

    private List<ServerItem> usedServerList = new ArrayList<>();
    private List<ServerItem> idleServerList = new ArrayList<>();

    private ACache aCache;

    private List<ServerItem> tempServerList = new ArrayList<>();

    //编辑状态
    private boolean editStatus;
    /**
     * Set to true once any drag reorders the used list.
     */
    private boolean sortMenu;
    private ServerSortAdapter serverSortAdapter;
    private ServerIdleAdapter serverIdleAdapter;

    private ItemTouchHelper itemTouchHelper;

    private TopLayoutView top_tlv;
    private RecyclerView selected_rv,no_selected_rv;

    public static final String[] idleItemNames = new String[]{"生活缴费11","火车订票22","社保查询33",
            "个税查询44","婚姻登记55","预约挂号66","办事指南77","应急救援88"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_manage);

        initWidget();
        initData();
    }

    @Override
    protected void initInstance() {
        aCache = ACache.get(this);
    }

    @Override
    protected void initWidget() {
        top_tlv = (TopLayoutView) findViewById(R.id.top_tlv);
        top_tlv.setOnRightTextClick(new TopLayoutView.OnRightTextClick() {
            @Override
            public void click() {
                changeEditStatus();
            }
        });

        selected_rv = (RecyclerView) findViewById(R.id.selected_rv);
        no_selected_rv = (RecyclerView) findViewById(R.id.no_selected_rv);
    }

    @Override
    protected void initData() {
        initSortRv();
        initIdleRv();
    }

    private void initSortRv(){
        for(int i=0; i<8; i++){
            ServerItem serverItem = new ServerItem();
            serverItem.setIconId(sortItemIds[i]);
            serverItem.setName(sortItemNames[i]);

            usedServerList.add(serverItem);
        }

        RecyclerView.LayoutManager uselayoutManager = new GridLayoutManager(this,4);
        selected_rv.setLayoutManager(uselayoutManager);
        serverSortAdapter = new ServerSortAdapter(this,usedServerList);
        selected_rv.setAdapter(serverSortAdapter);
        selected_rv.setItemAnimator(new DefaultItemAnimator());
        // Removes the first equal item from the used list and appends it to the idle list.
        serverSortAdapter.setOnItemDeleteListener(new ServerSortAdapter.OnItemDeleteListener() {
            @Override
            public void delete(ServerItem serverItem) {
                usedServerList.remove(serverItem);
                idleServerList.add(serverItem);
                serverIdleAdapter.notifyDataSetChanged();
            }
        });

        // Builds the drag helper without attaching it; changeEditStatus attaches it when edit mode
        // starts.
        buildItemTouchHelper();
    }

    private void initIdleRv(){
        //模拟未选择服务
        for(int i=0; i<30; i++){
            // Thirty items cycle through the eight names and icons via i % 8; for example, i = 9
            // and i = 17 both use index 1.
            ServerItem serverItem = new ServerItem();
            serverItem.setIconId(sortItemIds[i % 8]);
            serverItem.setName(idleItemNames[i % 8]);

            idleServerList.add(serverItem);
        }

        RecyclerView.LayoutManager uselayoutManager = new GridLayoutManager(this,4);
        no_selected_rv.setLayoutManager(uselayoutManager);
        serverIdleAdapter = new ServerIdleAdapter(this,idleServerList);
        no_selected_rv.setAdapter(serverIdleAdapter);
        no_selected_rv.setItemAnimator(new DefaultItemAnimator());

        serverIdleAdapter.setRvItemClickListener(new RVItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // remove(position) returns the removed item, which is appended, so size - 1 is its
                // new slot; with eight used items, for example, it lands at position 8.
                usedServerList.add(idleServerList.remove(position));
                serverSortAdapter.notifyItemInserted(usedServerList.size() - 1);
                serverIdleAdapter.notifyDataSetChanged();
            }
        });

    }

    private void buildItemTouchHelper(){

        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Dragging is allowed in all four directions because items sit in a grid; swipe
                // flags of 0 disable swiping, so onSwiped is never reached.
                int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();

                // Swapping neighbours one step at a time shifts the items in between by one place.
                // For example, dragging from 1 to 3 swaps (1,2) then (2,3): the item at 1 ends at
                // 3, and the items at 2 and 3 move up.
                if(fromPosition < toPosition){
                    for(int i=fromPosition; i<toPosition; i++){
                        Collections.swap(usedServerList, i, i+1);
                    }
                }else{
                    for(int i=fromPosition; i>toPosition; i--){
                        Collections.swap(usedServerList, i, i-1);
                    }
                }

                // notifyItemMoved describes that same shift, so the grid and usedServerList keep
                // the same order.
                serverSortAdapter.notifyItemMoved(fromPosition,toPosition);
                sortMenu = true;
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

                // When the state returns to idle, the helper passes a null holder, so the
                // highlight is applied only during an active drag.
                if(actionState != ItemTouchHelper.ACTION_STATE_IDLE){
                    viewHolder.itemView.setBackgroundColor(0xFFF6F6F6);
                }

                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);

                // Resets the drag highlight once the item is dropped.
                viewHolder.itemView.setBackgroundColor(0x00000000);
            }
        });

    }

    /**
     * 修改编辑状态下的内容
     */
    private void changeEditStatus(){
        // Starts false, so the first tap enters edit mode and shows "完成", and the next tap leaves
        // it and shows "编辑".
        editStatus = !editStatus;

        serverSortAdapter.changeEditStatus(editStatus);
        serverIdleAdapter.changeEditStatus(editStatus);

        // Passing null detaches the helper, so dragging works only in edit mode; itemTouchHelper
        // and both adapters must already exist, which initData ensures.
        itemTouchHelper.attachToRecyclerView(editStatus ? selected_rv : null);

        top_tlv.setRightText(editStatus ? "完成":"编辑");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

        }
    }

}
