/*
 * Serializable base class shared by the item types in this package.
 */
package com.eltetor.integrate.sdk.network.netintfdebug;

import java.io.Serializable;

class NetIntfEntity implements Serializable {

    private static final long serialVersionUID = 4312996579743622137L;
}
