/*
 * A result callback that ignores success and sends any error message to the presenter's view
 * through onDisturbChanged.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.net.ResultCallback

class ChatPresenterCallback2(private val presenter: ChatMessagePresenter) : ResultCallback<Boolean>() {
  override fun onSuccess(data: Boolean) {
  }
  
  override fun onError(code: Int, message: String) {
    presenter.view?.onDisturbChanged(message)
  }
}
