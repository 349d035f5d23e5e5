package com.calnovan.park.xinzhou.ui

import com.scwang.smartrefresh.layout.api.RefreshLayout as j_2
import com.scwang.smartrefresh.layout.listener.OnRefreshListener as d_2

/**
 * 刷新监听
 */
class AddressRefreshListener(private val fragment: InterActionNewsFragment) :
        d_2 {

    override fun onRefresh(refreshLayout: j_2) {
        // finishRefresh(1000) is called on the layout before the reload request and resetNoMoreData() right after it.
        refreshLayout.finishRefresh(1000)
        // Reloads using the fragment's current pageSize and pageType.
        fragment.mPresenter.loadInteraction(fragment.pageSize, fragment.pageType)
        refreshLayout.resetNoMoreData()
    }
}
