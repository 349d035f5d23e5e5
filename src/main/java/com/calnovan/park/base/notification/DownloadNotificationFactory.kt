/*
 * Turns a download mission and its current state into a notification to show, or null when none
 * should be shown.
 */
package com.calnovan.park.base.notification

import android.app.Notification
import android.content.Context
import com.calnovan.park.base.download.core.DownloadMission
import com.calnovan.park.base.download.core.DownloadState

interface DownloadNotificationFactory {
    fun buildNotification(context: Context, mission: DownloadMission, status: DownloadState): Notification?
}
