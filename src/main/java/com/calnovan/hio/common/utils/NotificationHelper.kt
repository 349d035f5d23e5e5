package com.calnovan.hio.common.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.support.v4.app.NotificationCompat
import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R

/**
 * Shows the message notifications: one per conversation (its id under the type tag), so a new
 * message of the same conversation replaces the earlier one.
 */
class NotificationHelper private constructor() {

    companion object {
        private const val CHANNEL_ID = "message"

        private val INSTANCE by lazy { NotificationHelper() }

        fun getInstance(): NotificationHelper = INSTANCE
    }

    internal fun show(params: NotificationParams) {
        val context: Context = BaseDataInit.getContext()
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH))
        }
        var defaults = 0
        if (params.isSound) defaults = defaults or NotificationCompat.DEFAULT_SOUND
        if (params.isVibrate) defaults = defaults or NotificationCompat.DEFAULT_VIBRATE
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(params.title)
                .setContentText(params.content)
                .setNumber(params.number)
                .setDefaults(defaults)
                .setAutoCancel(true)
        params.bigIconBitmap?.let { builder.setLargeIcon(it) }
        // Without an intent the notification opens nothing when tapped.
        params.preIntent?.let {
            builder.setContentIntent(PendingIntent.getActivity(context, params.cid.hashCode(), it,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        }
        manager.notify(params.notificationType, params.cid.hashCode(), builder.build())
    }
}
