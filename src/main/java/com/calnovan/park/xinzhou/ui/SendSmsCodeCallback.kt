/*
 * Handles the result of an SMS code request made for ChangeMobilePresenter. Both outcomes hide
 * loading first. Success shows the sent message and then starts the countdown on the timer view.
 * Failure shows the message it was given and starts no countdown.
 */
package com.calnovan.park.xinzhou.ui

import android.widget.TextView
import com.calnovan.park.base.network.ApiObserver as DefaultResultCallback
import com.calnovan.park.xinzhou.R

class SendSmsCodeCallback internal constructor(private val presenter: ChangeMobilePresenter,
                                  private val timerView: TextView) : DefaultResultCallback() {

    override fun onSuccess() {
        presenter.view?.hideLoading()
        presenter.view?.showMessageRes(R.string.login_sms_send_success)
        ChangeMobilePresenter.startCountdownFor(presenter, timerView)
    }

    override fun onFailure(code: Int, msg: String) {
        presenter.view?.hideLoading()
        presenter.view?.showMessage(msg)
    }
}
