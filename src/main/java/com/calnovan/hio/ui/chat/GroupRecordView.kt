/*
 * Group record screen callbacks for showing a loaded record list or an error message.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.chat.GroupRecord
import com.calnovan.park.base.ui.BaseView

interface GroupRecordView : BaseView {
    fun showGroupRecords(records: List<GroupRecord>)
    fun showError(error: String)
}
