/*
 * Inflates a layout resource into a root view for a holder used outside RecyclerView, and lets
 * subclasses look up views inside that root. Both constructors inflate with no parent, so the root
 * gets no layout params from a container until it is added to one.
 */
package com.eltetor.integrate.ty.common.intf.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseViewHoler {

    protected Context mContext;

    protected LayoutInflater mInflater;

    protected View mRoot;

    public BaseViewHoler(Context mContext,int id,ViewGroup patent) {
        this.mContext = mContext;
        this.mInflater=LayoutInflater.from(mContext);
        this.mRoot = mInflater.inflate(id,null);
    }

    public BaseViewHoler(Context mContext,int id) {
        this.mContext = mContext;
        this.mInflater=LayoutInflater.from(mContext);
        this.mRoot = mInflater.inflate(id,null);
    }

    public View getmRoot() {
        return mRoot;
    }

    protected View findViewById(int id){
        return mRoot.findViewById(id);
    }
}
