package com.calnovan.park.xinzhou.download

import com.calnovan.park.base.download.CustomMission
import com.calnovan.park.base.ui.Presenter
import com.calnovan.park.xinzhou.download.contract.ContractsHistoryVO as DownloadHistoryItem

/**
 * Loads, downloads and deletes the missions of one contract for an [IDownloadMissionsView].
 */
interface IDownloadMissionsPresenter : Presenter<IDownloadMissionsView> {

    fun loadMissions(contractsId: String)

    fun deleteMissions(dataList: ArrayList<DownloadHistoryItem>, b: Boolean)

    fun deleteMission(mission: CustomMission, b: Boolean)

    fun downloadMission(mission: CustomMission, contractsId: String)
}
