/*
 * Four notification switches parsed from JSON by Gson.
 */
package com.calnovan.park.xinzhou.data.local

import com.google.gson.annotations.SerializedName

/**
 * The true defaults on the first two fields apply only to Kotlin callers that omit them. Gson
 * skips the constructor, so a missing key yields false.
 */
data class NotificationSettingData(
    //是否开启新消息推送
    @SerializedName("isReceiveNotification") val isReceiveNotification: Boolean = true,
    //是否开启系统提醒
    @SerializedName("isSysNotification") val isSysNotification: Boolean = true,
    //是否开启平台提醒
    @SerializedName("isPlatformNotification") val isPlatformNotification: Boolean,
    //是否开启互动提醒
    @SerializedName("isInteractNotification") val isInteractNotification: Boolean
)
