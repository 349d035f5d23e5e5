package com.calnovan.hio.ui.chat

import com.calnovan.park.base.ui.Presenter

/**
 * Presenter contract for group records, bound to GroupRecordView.
 */
interface GroupRecordContract : Presenter<GroupRecordView> {

    fun loadGroupRecord(groupId: String, mId: String)
}
