/*
 * Loads the next page when the list asks for more, or ends paging once the list holds every item.
 */
package com.calnovan.park.xinzhou.download

import com.chad.library.adapter.base.BaseQuickAdapter

internal class DownloadMainLoadMoreListener(private val activity: DownloadMainActivity) : BaseQuickAdapter.RequestLoadMoreListener {

    override fun onLoadMoreRequested() {
        // For example, 20 items with a total of 20 ends paging. Ten items with a total of 25 bumps
        // pageNum from 1 to 2 and queries with the current categories and keyword.
        if (activity.contractsList.size >= activity.totalCount) {
            activity.contractsAdapter.loadMoreEnd()
        } else {
            activity.pageNum = activity.pageNum + 1
            activity.presenter.queryContracts(activity.contractsId,
                    activity.pageNum,
                    activity.categoryGroups,
                    activity.getSearchKeyword())
        }
    }
}
