/*
 * Builds status-bar notifications for download missions on a low-importance channel. Each call
 * makes sure the channel exists and fetches the builder kept for the mission. It then sets the
 * text and progress bar for the state's class and returns the built notification. A removed state
 * instead cancels the notification and returns null. Builders persist between calls, so settings
 * from earlier states remain unless a later state overwrites them.
 */
package com.calnovan.park.base.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.support.v4.app.NotificationCompat
import com.calnovan.park.base.R
import com.calnovan.park.base.download.core.DownloadCompletedState
import com.calnovan.park.base.download.core.DownloadErrorState
import com.calnovan.park.base.download.core.DownloadMission
import com.calnovan.park.base.download.core.DownloadState
import com.calnovan.park.base.download.core.FailedStatus
import com.calnovan.park.base.download.core.RemovedStatus
import com.calnovan.park.base.download.core.SucceededStatus
import com.calnovan.park.base.download.core.SuspendedStatus

class DownloadNotificationFactoryImpl : DownloadNotificationFactory {
    private val channelId = "HioDownload"
    private val channelName = "HioDownload"

    /**
     * Keyed by mission, so one builder is reused for all state updates of that mission and is
     * added on first use.
     */
    private val builders = mutableMapOf<DownloadMission, NotificationCompat.Builder>()

    override fun buildNotification(context: Context, mission: DownloadMission, status: DownloadState): Notification? {
        // Runs on every call, so on Android 8.0 and later the channel exists before any
        // notification uses channelId.
        createChannel(context, channelId, channelName)

        val builder = getBuilder(mission, context)

        // States are matched by class in this order; a state class not listed here gets an empty
        // Notification rather than null.
        val notification = when (status) {
            is SuspendedStatus -> buildSuspendedNotification(builder)
            is DownloadCompletedState -> buildWaitingNotification(builder)
            is DownloadErrorState -> buildDownloadingNotification(builder, status)
            is FailedStatus -> buildFailedNotification(builder)
            is SucceededStatus -> buildSucceedNotification(builder)
            is RemovedStatus -> cancelNotification(context, mission)
            else -> Notification()
        }

        return notification
    }

    private fun getBuilder(mission: DownloadMission, context: Context): NotificationCompat.Builder {
        val builder = builders.getOrPut(mission) { createBuilder(mission, context) }

        // The title is reset from the mission's current saveName on every lookup, not only when
        // the builder is created.
        return builder.setContentTitle(mission.actual.saveName)
    }

    private fun cancelNotification(context: Context, mission: DownloadMission): Notification? {
        val notificationManagerCompat = context.getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager
        // The cancel id is the mission's hashCode, so this removes only a notification that was
        // posted under that same id.
        notificationManagerCompat.cancel(mission.hashCode())
        return null
    }

    private fun buildDownloadingNotification(builder: NotificationCompat.Builder, status: DownloadState): Notification {
        builder.setContentText("downloading")

        // An indeterminate state shows a moving bar; otherwise total and progress, narrowed with
        // toInt, set a fixed bar, so 1000 and 250 fill a quarter.
        if (status.isIndeterminate()) {
            builder.setProgress(0, 0, true)
        } else {
            builder.setProgress(status.total.toInt(), status.progress.toInt(), false)
        }
        return builder.build()
    }

    private fun buildWaitingNotification(builder: NotificationCompat.Builder): Notification {
        builder.setContentText("waiting")
        builder.setProgress(0, 0, true)

        return builder.build()
    }

    private fun buildSucceedNotification(builder: NotificationCompat.Builder): Notification {
        builder.setContentText("succeed")
        clearProgress(builder)

        return builder.build()
    }

    private fun buildSuspendedNotification(builder: NotificationCompat.Builder): Notification {
        builder.setContentText("suspend")
        clearProgress(builder)

        return builder.build()
    }

    private fun buildFailedNotification(builder: NotificationCompat.Builder): Notification {
        builder.setContentText("failed")
        clearProgress(builder)

        return builder.build()
    }

    /**
     * Max 0 with indeterminate false removes any progress bar left on the reused builder by an
     * earlier state.
     */
    private fun clearProgress(builder: NotificationCompat.Builder) {
        builder.setProgress(0, 0, false)
    }

    /**
     * Called only from getBuilder, when the map has no builder for the mission yet.
     */
    private fun createBuilder(mission: DownloadMission, context: Context): NotificationCompat.Builder {
        return NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(mission.actual.saveName)


    }

    /**
     * Below Android 8.0 there are no channels, so nothing is done.
     */
    private fun createChannel(context: Context, id: String, name: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // 检测当前版本是否Android 8.0（Build.VERSION_CODES.O）或者更高
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // 创建通知渠道  ID,渠道的名字  优先级  （优先级决定着通知铃声是否提示）
            val notificationChannel = NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW)
            notificationChannel.enableLights(true) // 是否开启指示灯
            notificationChannel.setShowBadge(true) // 是否显示通知标记点
            notificationChannel.lightColor = Color.GREEN // 指示灯颜色
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC // 是否在锁屏界面显示

            // 注册通道，注册后除非卸载再安装否则不改变
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }
}
