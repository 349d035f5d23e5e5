/*
 * Presenter that loads paged cloud file lists through a lazily built CloudModel. loadFileList
 * pages a folder's children by parentId. loadChatCompanyFiles pages a company's files by mainId
 * and tendId. Both send their list to the view's showCloudContents, or send the error message to
 * showError.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.RootPageDTO
import com.calnovan.hio.data.dto.QueryPageListDTO
import com.calnovan.park.base.ui.BasePresenter

class CloudFilePresenter5 : BasePresenter<CloudContentView2>(), CloudFilePresenter4 {
    private val cloudModel by lazy(CloudModelFactory7)

    override fun loadFileList(pageSize: Int, pageNumber: Int, parentId: String?) {
        val listDTO = QueryPageListDTO(pageSize, pageNumber, parentId)
        cloudModel.let {
            addDisposable(it.getFileList(listDTO, FileListCallback3(this)))
        }
    }

    /**
     * tendId is non-null here, while mainId may be null.
     */
    override fun loadChatCompanyFiles(pageSize: Int, pageNumber: Int, mainId: String?, tendId: String) {
        val pageDTO = RootPageDTO(pageSize, pageNumber, mainId, tendId)
        cloudModel.let {
            addDisposable(it.getChatCompanyFileList(pageDTO, CompanyFileListCallback(this)))
        }
    }
}
