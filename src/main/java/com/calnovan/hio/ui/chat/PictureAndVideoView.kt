/*
 * Media screen callbacks for showing a loaded media list or an error.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.chat.MediaItem
import com.calnovan.park.base.ui.BaseView

interface PictureAndVideoView : BaseView {
    fun showMediaList(mediaList: List<MediaItem>)
    fun showError(error: String)
}
