/*
 * Relays the result of the board-data request to the presenter's view. On success it passes the
 * list, and on error it passes the message. Nothing happens when no view is attached.
 */
package com.calnovan.hio.ui.work

import com.calnovan.hio.data.entity.WorkBoardSettingItem
import com.calnovan.hio.data.net.ResultCallback

class BoardDataCallback(private val presenter: WorkBoardSettingPresenter) : ResultCallback<List<WorkBoardSettingItem>>() {

    override fun onSuccess(list: List<WorkBoardSettingItem>) {
        presenter.view?.showBoardData(list)
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }
}
