/*
 * Presenter contract for saving a group's announcement text to a ChatStringView.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.park.base.ui.Presenter

interface ChatStringContract : Presenter<ChatStringView> {

    fun updateAnnouncement2(groupId: String, announcement: String)
}
