/*
 * The view contract for chat search, which receives either the found message records or an error
 * text.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.chat.MsgRecord
import com.calnovan.park.base.ui.BaseView

interface ChatSearchView : BaseView {
  
  fun showRecords(records: List<MsgRecord>)
  
  fun showError(msg: String)
}
