/*
 * Loads the next page of interaction activities when the list is pulled up, or marks the list
 * finished once the loaded items reach the owner's selectedId.
 */
package com.calnovan.park.xinzhou.ui

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.dto.CompanyInteractionActivityDTO as ActivityRequest

internal class LoadMoreListener(private val owner: InterActionActivityFragment) : OnLoadMoreListener {

    override fun onLoadMore(refreshlayout: RefreshLayout) {
        refreshlayout.finishLoadMore(1000)
        if (owner.mAdapter.itemCount < owner.selectedId) {
            // Example: with 20 items and selectedId 45, loadMode goes from 1 to 2 and that page is
            // requested with flag 1.
            owner.loadMode += 1
            owner.mPresenter.loadList(ActivityRequest(
                    owner.requestParams,
                    owner.pageSize, owner.loadMode
            ), 1)
        } else {
            owner.view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
        }
    }

}
