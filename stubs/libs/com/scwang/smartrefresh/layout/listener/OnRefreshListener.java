package com.scwang.smartrefresh.layout.listener;

// Stand-in for SmartRefreshLayout's OnRefreshListener (1.1.x API).

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);
}
