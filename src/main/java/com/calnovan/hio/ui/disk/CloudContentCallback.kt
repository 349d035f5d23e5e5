package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.CloudContent
import com.calnovan.hio.data.net.ResultCallback

class CloudContentCallback(
    val owner: CloudFilePresenter
) : ResultCallback<List<CloudContent>?>() {
    override fun onSuccess(contentList: List<CloudContent>?) {
        contentList?.apply { owner.view?.showFileList(this) }
    }

    override fun onError(i: Int, message: String) {
        owner.view?.showError(message)
    }
}
