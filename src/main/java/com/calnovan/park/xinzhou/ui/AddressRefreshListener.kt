package com.calnovan.park.xinzhou.ui

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * 刷新监听
 */
class AddressRefreshListener(private val fragment: InterActionNewsFragment) :
        OnRefreshListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // finishRefresh(1000) is called on the layout before the reload request and resetNoMoreData() right after it.
        refreshLayout.finishRefresh(1000)
        // Reloads using the fragment's current pageSize and pageType.
        fragment.mPresenter.loadInteraction(fragment.pageSize, fragment.pageType)
        refreshLayout.resetNoMoreData()
    }
}
