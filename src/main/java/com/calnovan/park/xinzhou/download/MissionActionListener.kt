package com.calnovan.park.xinzhou.download

import com.calnovan.park.base.mission.ApiClient
import com.calnovan.park.base.download.CustomMission
import com.calnovan.park.base.utils.FileOpener
import java.io.File

/**
 * Carries out what a row of the history asks for.
 */
internal class MissionActionListener(private val activity: DownloadHistoryActivity) : DownloadHistoryAdapter.OnDownloadActionListener {

    override fun onPause(mission: CustomMission) {
        activity.mPresenter.addDisposable(ApiClient.cancelMission(mission).subscribe())
    }

    override fun onResume(mission: CustomMission) {
        activity.mPresenter.downloadMission(mission, activity.contractsId)
    }

    override fun onOpenFile(mission: CustomMission) {
        FileOpener.openFile(activity, File(mission.savePath, mission.saveName).path)
    }

    override fun onDelete(mission: CustomMission) {
        activity.showDeleteItemConfirm(mission)
    }

    /** The last row has come in, so no loading stays shown. */
    override fun onListEmpty() {
        activity.hideLoading()
    }
}
