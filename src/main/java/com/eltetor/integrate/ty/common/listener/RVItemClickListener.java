/*
 * Single-method callback that receives the position of a clicked list row.
 */
package com.eltetor.integrate.ty.common.listener;

public interface RVItemClickListener {

    void onItemClick(int position);
}
