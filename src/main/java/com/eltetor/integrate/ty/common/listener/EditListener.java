/*
 * Single-method callback that hands back an edit identifier string on demand.
 */
package com.eltetor.integrate.ty.common.listener;

public interface EditListener {
    String getEditId();
}
