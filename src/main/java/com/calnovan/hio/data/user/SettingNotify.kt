/*
 * Notification switches: all default to allowed except vibration, which starts off.
 */
package com.calnovan.hio.data.user

data class SettingNotify(
    val isAllowNotify: Boolean = true,
    val isAllowVoice: Boolean = true,
    val isAllowVibrate: Boolean = false,
    val isAllowNotifyDetail: Boolean = true
)
