/*
 * Handles cloud file search results for DownloadManager2. A non-empty list is shown, an empty one
 * only changes the query hint, and errors show their message.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.data.disk.CloudSearchListData
import com.calnovan.hio.data.net.ResultCallback

class CloudSearchCallback(private val presenter: DownloadManager2) : ResultCallback<List<CloudSearchListData>>() {

    override fun onSuccess(data: List<CloudSearchListData>) {
        val list = data
        if (list.isNotEmpty()) {
            presenter.view?.showSearchResults(list)
        } else {
            // An empty result leaves the list as it was and sets the hint to the
            // disk_search_result string from the app's resources.
            presenter.view?.setQueryHint(BaseDataInit.instance.getString(R.string.disk_search_result))
        }
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }
}
