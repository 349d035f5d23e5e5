package com.calnovan.park.xinzhou.ui

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.calnovan.park.xinzhou.dto.CompanyInteractionActivityDTO as ActivityRequest

class RefreshListener(private val owner: InterActionActivityFragment) : OnRefreshListener {

    /**
     * refreshLayout.finishRefresh is given 1000 before owner.mPresenter.loadList is called with the
     * current page settings.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        refreshLayout.finishRefresh(1000)
        owner.mPresenter.loadList(ActivityRequest(
                owner.requestParams,
                owner.pageSize,
                owner.pageIndex
        ))
        // refreshLayout.resetNoMoreData() is called right after the request is started, not when its result
        // arrives.
        refreshLayout.resetNoMoreData()
    }

}
