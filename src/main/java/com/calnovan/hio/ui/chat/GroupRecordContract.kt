package com.calnovan.hio.ui.chat

import com.calnovan.park.base.ui.Presenter

/**
 * Presenter contract for group records, bound to GroupRecordView with nothing added.
 */
interface GroupRecordContract : Presenter<GroupRecordView>
