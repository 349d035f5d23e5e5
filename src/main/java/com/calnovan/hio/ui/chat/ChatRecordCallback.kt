/*
 * Forwards a message record query to the search presenter's view: the records on success and the
 * error text on failure, or nothing when no view is attached.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.chat.MsgRecord
import com.calnovan.hio.data.net.ResultCallback

class ChatRecordCallback(private val presenter: ChatSearchPresenterImpl) : ResultCallback<List<MsgRecord>>() {
  override fun onSuccess(data: List<MsgRecord>) {
    presenter.view?.showRecords(data)
  }
  
  override fun onError(code: Int, message: String) {
    presenter.view?.showError(message)
  }
}
