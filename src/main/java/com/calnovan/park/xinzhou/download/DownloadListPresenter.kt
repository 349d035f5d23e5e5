package com.calnovan.park.xinzhou.download

import com.calnovan.park.base.download.core.DownloadMission
import com.calnovan.park.base.mission.ApiClient
import com.calnovan.park.base.download.CustomMission
import com.calnovan.park.base.network.DataResponse
import com.calnovan.park.base.network.ResultCallback
import com.calnovan.park.base.ui.BasePresenter
import com.calnovan.park.xinzhou.download.contract.ContractFileInfo
import com.calnovan.park.xinzhou.download.contract.ContractImageList
import com.calnovan.park.xinzhou.download.contract.ContractListWraper
import com.calnovan.park.xinzhou.download.contract.ContractListResultData as DownloadQuery
import com.calnovan.park.xinzhou.download.contract.ContractsListCategoryDTO as ContractEntry
import com.calnovan.park.xinzhou.download.contract.DownloadContractVO as ContractsVO
import com.chad.library.adapter.base.entity.MultiItemEntity
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The download centre's main list: a contract's templates page by page, filtered by the drawer's
 * categories and a keyword, each joined to its download mission.
 */
class DownloadListPresenter : BasePresenter<DownloadListView>() {

    private val model by lazy(StateFactory)

    fun queryContracts(contractsId: String, pageNum: Int, categoryGroups: List<ContractEntry>,
                       keyword: String?, firstRequest: Boolean = true) {
        if (firstRequest) {
            view?.showLoading()
        }
        addDisposable(model.loadTemplates(contractsId, pageNum, categoryGroups, keyword,
                object : ResultCallback<DataResponse<DownloadQuery>>() {
                    override fun onSuccess(data: DataResponse<DownloadQuery>) {
                        view?.hideLoading()
                        val query = data.data
                        // A page with fewer rows than the page size is the last one.
                        if ((query.list?.size ?: 0) < 10) {
                            view?.showEmptyState()
                        } else {
                            view?.showNetworkError()
                        }
                        addDisposable(ApiClient.downloadMissions()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(MissionListConsumer(this@DownloadListPresenter, query, contractsId)))
                    }

                    override fun onFailure(code: Int, message: String) {
                        view?.hideLoading()
                        view?.showNetworkError()
                        view?.showMessage(message)
                        if (code == 40110017) {
                            view?.showRetry()
                        } else if (code == 40110018) {
                            view?.showReloginPrompt()
                        }
                    }
                }))
    }

    fun loadCategories(contractsId: String) {
        addDisposable(model.loadCategories(contractsId, object : ResultCallback<List<MultiItemEntity>>() {
            override fun onSuccess(data: List<MultiItemEntity>) {
                view?.showItems(data)
            }

            override fun onFailure(code: Int, message: String) {
                view?.showMessage(message)
            }
        }))
    }

    /**
     * A template that was never downloaded: the server is asked first, then the download starts.
     */
    fun stopMission(item: ContractsVO) {
        view?.showLoading()
        addDisposable(model.checkDownload(item.id, DownloadResultObserver(this, item)))
    }

    /**
     * A template downloaded from this list has finished: the server is told once.
     */
    fun startMission(item: ContractsVO) {
        item.isRefresh = false
        addDisposable(model.uploadCompleteState(item.id, object : ResultCallback<Boolean>() {
            override fun onSuccess(data: Boolean) {
                item.mission.isUploadComplete = true
            }

            override fun onFailure(code: Int, message: String) {
                view?.showMessage(message)
            }
        }))
    }

    companion object {

        /**
         * The page's templates, each with the mission already known for it or a new one saved
         * under the download folder.
         */
        fun buildMissionList(presenter: DownloadListPresenter, request: DownloadQuery, contractId: String,
                             allMission: List<DownloadMission>): ContractListWraper {
            val items = (request.list ?: emptyList()).map { data ->
                val id = data.id ?: ""
                val fileInfo = data.fileInfo ?: ContractFileInfo()
                val mission = allMission.map { it.actual }
                        .firstOrNull { it is CustomMission && it.fileId == id } as CustomMission?
                        ?: CustomMission(id, ApiClient.saveDir(), data.coverImage?.url ?: "", false,
                                data.title ?: fileInfo.fileName, fileInfo.format(), contractId, fileInfo.fileName)
                                .apply {
                                    url = fileInfo.fileUrl
                                    tag = fileInfo.fileUrl
                                }
                ContractsVO(id, data.title, data.coverImage ?: ContractImageList(), fileInfo,
                        data.time ?: "", data.viewCount, data.downloadCount, mission, false)
            }
            presenter.view?.hideLoading()
            return ContractListWraper(items, request.totalCount, request.title)
        }
    }
}
