/*
 * Calls onCheckStateUpdated on the view for any success value. Errors lead to no view call.
 */
package com.calnovan.hio.ui.work

import com.calnovan.hio.data.net.ResultCallback

class CheckStateCallback(private val presenter: WorkBoardSettingPresenter) : ResultCallback<Boolean>() {

    override fun onSuccess(result: Boolean) {
        presenter.view?.onCheckStateUpdated()
    }

    override fun onError(code: Int, message: String) {
    }
}
