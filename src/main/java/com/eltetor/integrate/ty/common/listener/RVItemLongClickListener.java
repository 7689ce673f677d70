/*
 * Single-method callback that receives the position of a long-pressed list row.
 */
package com.eltetor.integrate.ty.common.listener;

public interface RVItemLongClickListener {

    void onItemLongClick(int position);
}
