/*
 * One configured interface: its full URL, whether it is served from files, the delay in
 * milliseconds before answering, and its candidate result items.
 */
package com.eltetor.integrate.sdk.network.netintfdebug;

import java.util.List;

/**
 * 接口Item
 */
class NetIntfItem extends NetIntfEntity {

    private static final long serialVersionUID = 3417949302670191083L;

    protected String url;// 接口地址

    protected boolean isDebugging;// 是否启用调试

    protected long delay;// 延时设置

    /**
     * Holds the parser's list object itself; the parser then starts a new list.
     */
    protected List<ResultItem> resultItemList;// 响应结果项集合

    protected NetIntfItem() {

    }

    protected NetIntfItem(String url, boolean isDebugging, long delay,
                          List<ResultItem> resultItemList) {
        this.url = url;
        this.isDebugging = isDebugging;
        this.delay = delay;
        this.resultItemList = resultItemList;
    }
}
