/*
 * Receives every download mission, turns them into rows for this request and contract through
 * DownloadListPresenter.buildMissionList, then sends the rows, save path and count to the view.
 */
package com.calnovan.park.xinzhou.download

import com.calnovan.park.base.download.core.DownloadMission
import com.calnovan.park.xinzhou.download.contract.ContractListResultData as DownloadQuery
import io.reactivex.functions.Consumer

internal class MissionListConsumer(private val presenter: DownloadListPresenter,
                                        private val request: DownloadQuery,
                                        private val contractId: String) : Consumer<List<DownloadMission>> {
    override fun accept(allMission: List<DownloadMission>) {
        val grouping = DownloadListPresenter.buildMissionList(presenter, request, contractId, allMission)
        presenter.view?.showDownloadList(grouping.data)
        // The save path is shown only when the request has a title.
        request.title?.let {
            presenter.view?.showSavePath(it)
        }
        presenter.view?.showCount(grouping.maxCount)
    }
}
