/*
 * Presenter that turns paging arguments into request DTOs for a lazily created CloudModel. Each
 * returned disposable is registered through addDisposable. Results come back through callbacks
 * that hold this presenter and reach its view.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.CloudCompanyTransferPageDTO
import com.calnovan.hio.data.dto.QueryPageListDTO
import com.calnovan.hio.data.repository.CloudModel
import com.calnovan.park.base.ui.BasePresenter

class CloudFileListPresenter : BasePresenter<CloudContentView>(), CloudContentViewContract {

    /**
     * Built on the first load call, then reused for every later request.
     */
    private val cloudModel: CloudModel by lazy { CloudModel() }

    fun loadCompanyTurnFileList(page: Int, rows: Int, fileId: String, tendId: String, imUserId: String) {
        val dto = CloudCompanyTransferPageDTO(fileId, tendId, imUserId, page, rows)
        // Answered by CloudFileListCallback, whereas loadFileList uses CloudContentListCallback.
        addDisposable(cloudModel.getCompanyTurnFileList(dto, CloudFileListCallback(this)))
    }

    fun loadFileList(parentId: Int, page: Int, rows: String?) {
        val pageList = QueryPageListDTO(parentId, page, rows)
        addDisposable(cloudModel.getFileList(pageList, CloudContentListCallback(this)))
    }
}
