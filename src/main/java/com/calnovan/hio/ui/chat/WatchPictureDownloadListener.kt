/*
 * Reacts to the finished download of a picture attachment in the picture viewer, after the base
 * listener's own handling has run.
 */
package com.calnovan.hio.ui.chat

import com.liulishuo.filedownloader.BaseDownloadTask
import com.calnovan.hio.data.msg.model.IMMessage
import com.calnovan.hio.im.AttachmentDownloadListener

/**
 * Handles download completion and error for watch picture.
 */
class WatchPictureDownloadListener : AttachmentDownloadListener {
  private val activity: WatchPictureActivity
  private val message: IMMessage
  
  constructor(activity: WatchPictureActivity, message: IMMessage, attachment: IMMessage) : super(attachment) {
    this.activity = activity
    this.message = message
  }
  
  override fun completed(task: BaseDownloadTask) {
    super.completed(task)
    // The value -1 marks that no task is pending, and only the activity's current task is acted
    // on. For example, id 7 with task 7 resets to -1 and loads the image if the file is now local,
    // while task 5 is ignored. Resetting also makes a repeated callback for task 7 do nothing.
    if (activity.downloadTaskId == task.id && activity.downloadTaskId != -1) {
      activity.downloadTaskId = -1
      if (activity.hasLocalFile(message)) {
        activity.loadImage(message)
      }
    }
  }
  
  override fun error(task: BaseDownloadTask, e: Throwable) {
    super.error(task, e)
    // This uses the same task check as completed, but a matching failure shows the load error
    // instead.
    if (activity.downloadTaskId == task.id && activity.downloadTaskId != -1) {
      activity.downloadTaskId = -1
      activity.showLoadError()
    }
  }
}
