/*
 * Starts a search when subscribed, always for the activity's first page and page size. Type 0
 * calls searchFiles. Type 1 calls searchCompanyFiles with the activity's tendId, and any other
 * type does nothing. An empty keyword runs no search and instead clears the results and refreshes
 * the adapter.
 */
package com.calnovan.hio.ui.disk

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class SearchSubscriber<T>(val activity: SearchActivity, val keyword : String) :
    ObservableOnSubscribe<List<String>> {
    override fun subscribe(emitter: ObservableEmitter<List<String>>) {
        if (keyword.isNotEmpty()) {
            when (activity.type) {
                0 -> {
                    activity.presenter.searchFiles(activity.firstPage, activity.pageSize, keyword)
                }
                1 -> {
                    // A null or empty projectId is sent as "". A set projectId is passed through
                    // as it is.
                    if (activity.projectId.isNullOrEmpty()) {
                        activity.presenter.searchCompanyFiles(activity.firstPage, activity.pageSize, keyword, "", activity.tendId)
                    } else {
                        activity.projectId?.let {
                            activity.presenter.searchCompanyFiles(activity.firstPage, activity.pageSize, keyword, it, activity.tendId)
                        }
                    }
                }
            }
        } else {
            activity.results.clear()
            activity.adapter.notifyDataSetChanged()
        }
    }
}
