package com.scwang.smartrefresh.layout.listener;

// Stand-in for SmartRefreshLayout's OnLoadMoreListener (1.1.x API).

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {

    void onLoadMore(RefreshLayout refreshLayout);
}
