// Stand-in for SmartRefreshLayout 1.x OnLoadMoreListener: called when the user pulls up at the list end.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
