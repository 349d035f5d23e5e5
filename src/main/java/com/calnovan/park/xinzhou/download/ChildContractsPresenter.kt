package com.calnovan.park.xinzhou.download

import com.calnovan.park.base.mission.ApiClient
import com.calnovan.park.base.ui.BasePresenter
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.download.contract.ContractsDetailData as DownloadTask
import com.calnovan.park.xinzhou.BaseAppDataInit
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus

/**
 * The detail of one contract template: loads it, checks a new download with the server and
 * deletes the downloaded file.
 */
class ChildContractsPresenter : BasePresenter<DownloadView>(), DownloadPresenter {

    private val model by lazy(StateFactory)

    fun downloadChildContracts(childContractsId: String) {
        view?.showEmpty()
        addDisposable(model.loadTemplateDetail(childContractsId, DownloadDataObserver(this)))
    }

    /** Asks the server before the file is downloaded again; the view then follows the mission. */
    fun loadChildContracts(childContractsId: String) {
        addDisposable(model.checkDownload(childContractsId, DownloadCallback(this)))
    }

    /** Deletes the template's mission, with its file when asked, and follows the file anew. */
    fun deleteMissionFile(detail: DownloadTask, childContractsId: String, deleteFile: Boolean) {
        addDisposable(ApiClient.deleteMission(childContractsId, deleteFile)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    EventBus.getDefault().post(DeleteEvent())
                    view?.showMessage(BaseAppDataInit.instance.resources.getString(R.string.download_download_has_deleted))
                    // The detail stays, so its file can be downloaded again.
                    if (detail.fileInfo != null) {
                        view?.setLoading(true)
                    }
                }, {
                    view?.showMessage(it.message ?: "")
                }))
    }
}
