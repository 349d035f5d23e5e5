/*
 * Maps a file-list reply onto the view: success calls showLoading and failure calls showEmpty.
 * With no view attached, neither happens.
 */
package com.calnovan.hio.ui.disk

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnovan.hio.data.net.ResultCallback

internal class FileListCallback(
    private val presenter: CloudFilePresenterImpl
) : ResultCallback<List<MultiItemEntity>>() {

    override fun onSuccess(t: List<MultiItemEntity>) {
        presenter.view?.showLoading()
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showEmpty()
    }
}
