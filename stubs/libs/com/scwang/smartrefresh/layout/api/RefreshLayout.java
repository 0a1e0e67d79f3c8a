package com.scwang.smartrefresh.layout.api;

// Stand-in for SmartRefreshLayout's RefreshLayout interface (1.1.x API): the layout as the refresh
// and load-more listeners receive it.

public interface RefreshLayout {

    /** Ends the refreshing state after the given delay in milliseconds. */
    RefreshLayout finishRefresh(int delayed);
}
