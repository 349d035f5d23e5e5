/*
 * Presenter for file view URLs and download results. Each method issues one CloudFileViewModel
 * request and registers its disposable with addDisposable. Every request has its own callback
 * class bound to this presenter, and that callback pushes a URL, a message or an error to the
 * NewFileNameView.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.CompanyTendIdDTO
import com.calnovan.hio.data.repository.CloudFileViewModel
import com.calnovan.park.base.ui.BasePresenter

class CloudFilePresenter3 : BasePresenter<NewFileNameView>(), CloudFileViewContract2 {

    /**
     * Created lazily on the first request and shared by all methods.
     */
    private val cloudModel: CloudFileViewModel by lazy { CloudFileViewModel() }

    fun loadAttachmentAndTendIdViewUrl(fileId: String, tendId: String) {
        addDisposable(cloudModel.getAttachmentAndTendIdFileViewUrl(fileId, tendId, DiskStringCallbackFirst(this)))
    }

    fun loadDownFileResult(id: String) {
        addDisposable(cloudModel.getDownFileResult(id, DownFileCallback2(this)))
    }

    fun loadFileViewUrl(fileId: String) {
        addDisposable(cloudModel.getFIleVIewUrl(fileId, FileViewUrlCallback(this)))
    }

    /**
     * Takes no id; the request is issued without arguments.
     */
    fun loadPersonDownFileResult() {
        addDisposable(cloudModel.getPersonDownFileResult(PersonDownFileCallback(this)))
    }

    fun loadAttachmentViewUrl(fileId: String) {
        addDisposable(cloudModel.getAttachmentFileViewUrl(fileId, DiskStringCallbackSecond(this)))
    }

    fun loadCompanyFileViewUrl(fileId: String, tendId: String?) {
        // tendId may be null and is wrapped in the DTO as given.
        val dto = CompanyTendIdDTO(tendId)
        addDisposable(cloudModel.getCompanyFIleVIewUrl(fileId, dto, DiskStringCallbackThird(this)))
    }
}
