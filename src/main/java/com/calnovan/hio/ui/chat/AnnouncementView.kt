/*
 * Lets an announcement screen show a loaded Announcement or an error message.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.chat.Announcement
import com.calnovan.park.base.ui.BaseView

interface AnnouncementView : BaseView {

    fun showAnnouncement(data: Announcement)

    fun showError(errMsg: String)

}
