package com.calnovan.hio.ui.work

import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.event.BadgeEvent
import org.greenrobot.eventbus.EventBus

class WorkCommonCallback( presenter: WorkCommonPresenter) : ResultCallback<Boolean>() {
    var presenter: WorkCommonPresenter? = null

    /**
     * Called when task is done.
     *
     * @param data The result of task.
     */
    override fun onSuccess(data: Boolean) {
        handleSaveResult(data)
    }

    /**
     * Called when task error.
     *
     * @param code    The code of error.
     * @param message The message of error.
     */
    override fun onError(code: Int, message: String) {
        this.presenter?.getView()?.showError(message)
    }

    /**
     * Runs after any completed save, true or false. The view shows its empty state and a
     * BadgeEvent with 0 is posted on the default EventBus for every subscriber.
     */
    fun handleSaveResult(success: Boolean) {
        val view = this.presenter?.getView()
        view?.showEmpty()

        val event = BadgeEvent(0)
        EventBus.getDefault().post(event)
    }

    init {
        this.presenter = presenter
    }
}
