/*
 * Single-method callback that receives a phone number string from its caller.
 */
package com.eltetor.integrate.ty.common.listener;

/**
 * 描述：拨打电话的Listener
 **/
public interface CallListener {
    void call(String phoneNumber);
}
