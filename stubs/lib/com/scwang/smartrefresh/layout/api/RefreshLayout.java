// Stand-in for SmartRefreshLayout's RefreshLayout: what a refresh listener may ask of the layout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Ends the running refresh after delayed ms. */
    RefreshLayout finishRefresh(int delayed);

    RefreshLayout setEnableLoadmore(boolean enable);
}
