/*
 * Opens the viewer that matches a selected media item: a GIF or picture viewer for pictures, and a
 * video viewer for videos.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.common.utils.ImageUtils2
import com.calnovan.hio.data.chat.MediaItem
import com.calnovan.hio.data.chat.MediaPicture
import com.calnovan.hio.data.chat.MediaVideo

class MediaItemClickListener(private val activity: PictureAndVideoActivity) : MediaItemListener {

    override fun onMediaSelected(item: MediaItem) {
        if (item is MediaPicture) {
            // The GIF check looks only at the file name, through ImageUtils2; a MediaItem that is
            // neither picture nor video opens nothing.
            if (ImageUtils2.isGif(item.fileName)) {
                activity.startActivity(WatchGifActivity.createIntent(activity, item.msgId))
            } else {
                activity.startActivity(WatchPictureActivity.createIntent(activity, item.msgId))
            }
        } else if (item is MediaVideo) {
            activity.startActivity(WatchVideoActivity.createIntent(activity, item.msgId))
        }
    }
}
