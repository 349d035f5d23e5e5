/*
 * Presenter for a SearchView that runs two kinds of file search through CloudSearchModel. Each
 * method builds a request DTO from the paging values and search word. It then starts the model
 * call with a callback, which reports back to this presenter's view, and hands the result to
 * addDisposable.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.CloudSearchFileDTO
import com.calnovan.hio.data.disk.CompanyDiskFileSearchDTO
import com.calnovan.hio.data.repository.CloudSearchModel
import com.calnovan.park.base.ui.BasePresenter

class DownloadManager2 : BasePresenter<SearchView>(), SearchPresenter {

    /**
     * Held as a Lazy so the model is only built on the first search.
     */
    private val cloudSearchModelLazy = lazy { CloudSearchModel() }
    private val cloudSearchModel: CloudSearchModel by cloudSearchModelLazy

    fun searchFiles(page: Int, pageSize: Int, searchWord: String) {
        // page becomes pageNum and pageSize becomes pageCount; the results go to
        // CloudSearchCallback.
        val searchFileBean = CloudSearchFileDTO(pageCount = pageSize, pageNum = page, searchWord = searchWord)
        addDisposable(cloudSearchModel.getFileList(searchFileBean, CloudSearchCallback(this)))
    }

    fun searchCompanyFiles(page: Int, pageSize: Int, searchWord: String, projectId: String, folderId: String?) {
        // Same paging mapping, plus projectId and folderId, passed as tendId and allowed to be
        // null; the results go to SearchCallback.
        val searchFileBean = CompanyDiskFileSearchDTO(pageCount = pageSize, pageNum = page, searchWord = searchWord, projectId = projectId, tendId = folderId)
        addDisposable(cloudSearchModel.getCompanySearchFileList(searchFileBean, SearchCallback(this)))
    }
}
