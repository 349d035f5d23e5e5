/*
 * Handles the result of a change-open request. On success it tells the attached view, if any, and
 * then posts BadgeEvent(0) on the default EventBus. On failure it forwards the code and message to
 * showErrorMessage.
 */
package com.calnovan.hio.ui.sports

import com.calnovan.hio.data.bean.BaseBean
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.event.BadgeEvent
import org.greenrobot.eventbus.EventBus

class ChangeOpenCallback(private val presenter: com.calnovan.hio.ui.sports.SportsMinePresenter)
    : ResultCallback<BaseBean>() {

    override fun onSuccess(t: BaseBean) {
        presenter.view?.onChangeOpenSuccess()
        // This runs even when the view is detached, because only the view call is skipped on null.
        EventBus.getDefault().post(BadgeEvent(0))
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showErrorMessage(code, message)
    }
}
