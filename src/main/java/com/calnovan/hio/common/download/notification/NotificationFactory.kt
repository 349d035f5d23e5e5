/*
 * Lets callers supply a custom notification for a download mission in a given status.
 */
package com.calnovan.hio.common.download.notification

import android.app.Notification
import android.content.Context
import com.calnovan.hio.common.download.core.RealMission
import com.calnovan.hio.common.download.core.Status

interface NotificationFactory {
    /**
     * 创建自定义通知
     */
    fun build(context: Context, mission: RealMission, status: Status): Notification
}
