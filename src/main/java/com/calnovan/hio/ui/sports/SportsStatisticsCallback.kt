/*
 * Passes the loaded statistics list and server sysTime to showStatistics, and passes failures to
 * error. Both are skipped when no view is attached.
 */
package com.calnovan.hio.ui.sports

import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.sports.SportSportStatisticsData

class SportsStatisticsCallback(private val presenter: com.calnovan.hio.ui.sports.SportsMinePresenter)
    : ResultCallback<SportSportStatisticsData>() {

    override fun onSuccess(t: SportSportStatisticsData) {
        presenter.view?.showStatistics(t.list, t.sysTime)
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.error(code, message)
    }
}
