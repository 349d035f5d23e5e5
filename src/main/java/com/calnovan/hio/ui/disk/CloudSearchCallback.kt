package com.calnovan.hio.ui.disk

import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.data.disk.CloudSearchListData
import com.calnovan.hio.data.net.ResultCallback

class CloudSearchCallback(private val presenter: DownloadManager2) : ResultCallback<Any>() {

    override fun onSuccess(data: Any) {
        // The cast is unchecked: a non-List throws here, and wrong element types fail only later.
        @Suppress("UNCHECKED_CAST")
        val list = data as List<CloudSearchListData>
        // An empty result shows a hint string instead of an empty list.
        if (list.isNotEmpty()) {
            presenter.view?.showSearchResults(list)
        } else {
            presenter.view?.setQueryHint(BaseDataInit.instance.getString(R.string.disk_search_result))
        }
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }
}
