package com.scwang.smartrefresh.layout.api;

// Stand-in for SmartRefreshLayout's RefreshFooter (1.1.x API): the view shown below the content
// while more is loading, or once there is no more data.

import android.view.View;

public interface RefreshFooter {

    View getView();

    void setNoMoreData(boolean noMoreData);
}
