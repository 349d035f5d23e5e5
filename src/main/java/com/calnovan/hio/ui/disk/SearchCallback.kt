/*
 * Routes search results to the DownloadManager2's view: non-empty results are displayed, an empty
 * list only changes the query hint, and errors show the message.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.data.disk.CloudSearchListData
import com.calnovan.hio.data.net.ResultCallback

class SearchCallback(private val presenter: DownloadManager2) : ResultCallback<List<CloudSearchListData>>() {
    override fun onSuccess(t: List<CloudSearchListData>) {
        // An empty list shows no results and sets the hint instead.
        if (t.isNotEmpty()) {
            presenter.view?.showSearchResults(t)
        } else {
            presenter.view?.setQueryHint(BaseDataInit.instance.getString(R.string.disk_search_result))
        }
    }

    override fun onError(errorCode: Int, message: String) {
        presenter.view?.showError(message)
    }
}
