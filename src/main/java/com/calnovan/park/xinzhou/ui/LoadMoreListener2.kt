package com.calnovan.park.xinzhou.ui

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.calnovan.park.xinzhou.R

/**
 * 加载更多监听
 */
internal class LoadMoreListener2(private val fragment: InterActionNewsFragment) : OnLoadMoreListener {

    override fun onLoadMore(refreshlayout: RefreshLayout) {
        // finishLoadMore(1000) is called on the layout before deciding whether to load.
        refreshlayout.finishLoadMore(1000)
        // More is requested only while the adapter has fewer items than fragment.page. Otherwise
        // finishLoadMoreWithNoMoreData() is called on the refresh layout.
        if (fragment.mAdapter.itemCount < fragment.page) {
            // The counter is incremented before the request, so the first load-more passes the old
            // value plus 1.
            fragment.refreshFlag++
            fragment.mPresenter.saveInteraction(fragment.pageSize, fragment.refreshFlag)
        } else {
            fragment.view!!
                    .findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                    .finishLoadMoreWithNoMoreData()
        }
    }
}
