package com.scwang.smartrefresh.layout.api;

// Stand-in for SmartRefreshLayout's RefreshHeader (1.1.x API): the view shown above the content
// while a refresh runs.

import android.view.View;

public interface RefreshHeader {

    View getView();
}
