/*
 * Relays one page of activity data to ShareModel: on success it passes the data and requested
 * position to applyResult, then shows the total count; on failure it shows the message.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.network.ResultCallback
import com.calnovan.park.xinzhou.interaction.ActivityPageData

class ActivityPageCallback(private val presenter: ShareModel,
                           private val position: Int) : ResultCallback<ActivityPageData>() {
    override fun onSuccess(data: ActivityPageData) {
        presenter.applyResult(data, position)
        presenter.view?.showCount(data.totalCount)
    }

    override fun onFailure(code: Int, msg: String) {
        presenter.view?.showError(msg)
    }
}
