/*
 * Privacy switches: only isAllowContacts defaults true, the other two false.
 */
package com.calnovan.hio.data.user

data class SettingSecret(
    val isAllowEnterprise: Boolean = false,
    val isAllowContacts: Boolean = true,
    val isAllowHideMobile: Boolean = false
)
