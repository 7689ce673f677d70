/*
 * Pairs a root name with a root URL string; the two-argument constructor sets both, and the empty
 * one leaves them null.
 */
package com.eltetor.integrate.sdk.network.netintfdebug;

/**
 * 根路径Item项
 */
class RootItem extends NetIntfEntity {

    private static final long serialVersionUID = -1893641332037504512L;

    protected String name;

    protected String rootUrl;

    protected RootItem () {

    }

    protected RootItem(String name, String rootUrl) {
        this.name = name;
        this.rootUrl = rootUrl;
    }
}
