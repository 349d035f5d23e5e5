/*
 * Loads download missions through ApiClient, keeps the ones that belong to one contract and orders
 * them for the view. It also runs delete and start-download actions and notifies the view, or
 * other screens through EventBus, when they finish. Every subscription is handed to addDisposable
 * from BasePresenter. Starting a download first asks DownloadContractsModel to check the file with
 * the server. Only when that check succeeds does it mark the mission as downloading, start it and
 * reload the list.
 */
package com.calnovan.park.xinzhou.download

import com.calnovan.park.xinzhou.R
import com.calnovan.park.base.ui.BasePresenter
import com.calnovan.park.base.mission.ApiClient
import com.calnovan.park.base.download.CustomMission
import com.calnovan.park.base.network.ResultCallback
import com.calnovan.park.base.download.core.Mission as DownloadItem
import com.calnovan.park.base.download.core.PausedState
import com.calnovan.park.base.download.core.DownloadingState
import com.calnovan.park.base.download.core.WaitingState
import com.calnovan.park.xinzhou.download.contract.ContractsHistoryVO as DownloadHistoryItem
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus

class DownloadMissionsPresenter : BasePresenter<IDownloadMissionsView>(), IDownloadMissionsPresenter {

    private val model by lazy { DownloadContractsModel() }

    override fun loadMissions(contractsId: String) {
        fetchMissions(contractsId, false)
    }

    /**
     * forceRefresh only decides whether loading is shown, and hideLoading is called on both
     * success and error. On error the view's list is left as it was.
     */
    private fun fetchMissions(contractsId: String?, forceRefresh: Boolean) {
        if (forceRefresh) {
            view?.showLoading()
        }
        val disposable = ApiClient.loadAllMissions()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val dataList = filterMissions(contractsId, it)
                    view?.hideLoading()
                    view?.showHistories(dataList)
                }, {
                    view?.hideLoading()
                })
        addDisposable(disposable)
    }

    /**
     * Every mission must be a CustomMission, or the cast throws. Missions in the three named
     * states get false, and any other status is kept with the paused ones, flagged true.
     */
    private fun filterMissions(contractsId: String?, missions: List<DownloadItem>): ArrayList<DownloadHistoryItem> {
        val downloadings = ArrayList<DownloadHistoryItem>()
        val waitings = ArrayList<DownloadHistoryItem>()
        val pauseds = ArrayList<DownloadHistoryItem>()
        for (item in missions) {
            val mission = item as CustomMission
            // The mission's serviceId holds the contract it belongs to.
            if (mission.serviceId == contractsId) {
                when (mission.status) {
                    is DownloadingState -> downloadings.add(DownloadHistoryItem(false, mission))
                    is WaitingState -> waitings.add(DownloadHistoryItem(false, mission))
                    is PausedState -> pauseds.add(DownloadHistoryItem(false, mission))
                    else -> pauseds.add(DownloadHistoryItem(true, mission))
                }
            }
        }

        // Sorting by createTime and then reversing puts the newest downloads first: times 5, 9, 2
        // become 2, 5, 9 and then 9, 5, 2. The waiting and paused lists are only reversed from
        // their load order.
        downloadings.sortBy { it.mission.createTime }
        downloadings.reverse()

        waitings.reverse()
        pauseds.reverse()
        // 顺序：暂停及其它、等待中、下载中
        pauseds.addAll(waitings)
        pauseds.addAll(downloadings)

        return pauseds
    }


    /**
     * b is passed unchanged to ApiClient.deleteMissions, and the same mission list goes to
     * DeleteAllConsumer, which receives the result.
     */
    override fun deleteMissions(dataList: ArrayList<DownloadHistoryItem>, b: Boolean) {
        val list = dataList.map { it.mission }
        val disposable = ApiClient.deleteMissions(list, b)
                .subscribe(DeleteAllConsumer(this, list))
        addDisposable(disposable)
    }

    override fun deleteMission(mission: CustomMission, b: Boolean) {
        // Removal by fileId starts only after the delete emits. The DeleteEvent and the message
        // follow only after that removal emits.
        val disposable = ApiClient.deleteMission(mission, b).subscribe {
            val disposable = ApiClient.removeMission(mission.fileId).subscribe {
                EventBus.getDefault().post(DeleteEvent())
                view?.showMessageRes(R.string.download_download_has_deleted)
            }
            addDisposable(disposable)
        }
        addDisposable(disposable)
    }

    override fun downloadMission(mission: CustomMission, contractsId: String) {
        // The check is sent with the mission's fileId; contractsId is used only to reload the list
        // once the download has started.
        addDisposable(model.checkDownload(mission.fileId, object : ResultCallback<Boolean>() {
            override fun onSuccess(t: Boolean) {
                mission.setDownloading(true)
                val disposable = ApiClient.startDownload(mission).subscribe {
                    fetchMissions(contractsId, false)
                }
                addDisposable(disposable)
            }

            override fun onFailure(errCode: Int, msg: String) {

            }
        }))
    }
}
