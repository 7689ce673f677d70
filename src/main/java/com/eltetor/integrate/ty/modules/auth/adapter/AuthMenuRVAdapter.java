/*
 * Adds nothing to PersonalMenuRVAdapter: it only passes the context and item list to that
 * constructor, so binding and clicks are inherited unchanged.
 */
package com.eltetor.integrate.ty.modules.auth.adapter;

import android.content.Context;

import com.eltetor.integrate.ty.common.entity.thirdserver.ItemBean;
import com.eltetor.integrate.ty.modules.mine.adapter.PersonalMenuRVAdapter;

import java.util.List;

/**
 * 认证菜单(RecyclerView 版)：与个人中心菜单相同的图标和名称条目，点击回调条目位置
 */
public class AuthMenuRVAdapter extends PersonalMenuRVAdapter {

    public AuthMenuRVAdapter(Context context, List<ItemBean> datas) {
        super(context, datas);
    }
}
