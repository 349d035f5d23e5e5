/*
 * Whatever item it receives, deletes every mission in its list through ApiClient and registers
 * that subscription with the presenter. Success is handled by a DeleteSuccessConsumer, which
 * reaches the presenter back through this object.
 */
package com.calnovan.park.xinzhou.download

import com.calnovan.park.base.mission.ApiClient
import com.calnovan.park.base.download.CustomMission
import io.reactivex.functions.Consumer

class DeleteAllConsumer(val presenter: DownloadMissionsPresenter,
                        private val missions: List<CustomMission>) : Consumer<Any> {
    override fun accept(t: Any?) {
        presenter.addDisposable(ApiClient.deleteMissions(missions)
                .subscribe(DeleteSuccessConsumer(this)))
    }
}
