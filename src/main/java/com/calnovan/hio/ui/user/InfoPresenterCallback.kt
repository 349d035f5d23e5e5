package com.calnovan.hio.ui.user

import android.graphics.Bitmap
import com.calnovan.hio.data.net.ResultCallback

/**
 * Sends the loaded avatar or the error message to the presenter's current view. If the view is
 * null, both are dropped without notice.
 */
class InfoPresenterCallback( presenter:InfoPresenter): ResultCallback<Bitmap>(){
    private var presenter: InfoPresenter? = null
    init {
        this.presenter = presenter }
    /**
     * Called when task is done.
     *
     * @param t The result of task.
     */
    override fun onSuccess(t: Bitmap) {
        var view = this.presenter?.getView()
        view?.showAvatar(t)
    }

    /**
     * Called when task error.
     *
     * @param code    The code of error.
     * @param message The message of error.
     */
    override fun onError(code: Int, message: String) {
        var view = this.presenter?.getView()
        view?.showError(message)
    }
}
