/*
 * Adapts the main list's item actions. Start and stop are passed to the presenter. Open downloads
 * the mission URL, switches to the main thread and hands the result to consumers that either open
 * the file or show a toast.
 */
package com.calnovan.park.xinzhou.download

import com.calnovan.park.base.mission.ApiClient
import com.calnovan.park.xinzhou.download.contract.DownloadContractVO as ContractsVO
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File

class DownloadMainItemListener internal constructor(internal val activity: DownloadMainActivity) : DownloadMainAdapter.ItemActionListener {

    override fun onStart(item: ContractsVO) {
        activity.presenter.startMission(item)
    }

    override fun onStop(item: ContractsVO) {
        activity.presenter.stopMission(item)
    }

    override fun onOpen(item: ContractsVO) {
        ApiClient.downloadFile(item.mission.url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DownloadFileSuccessConsumer(this),
                        DownloadFileErrorConsumer(this))
    }
}
