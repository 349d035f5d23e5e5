/*
 * View side of the announcement screen, which shows the chat name, errors and a saved
 * announcement.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.park.base.ui.BaseView

interface ChatStringView : BaseView {

    fun showError(message: String)
    fun showChatName(name: String)

    fun onSaveSuccess(announcement: String)
}
