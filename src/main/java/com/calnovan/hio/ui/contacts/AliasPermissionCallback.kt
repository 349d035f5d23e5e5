/*
 * Permission-granted action that copies the card owner's display name from the activity's loaded
 * info to the clipboard.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.common.utils.ClipboardUtils
import com.yanzhenjie.permission.Action

internal class AliasPermissionCallback constructor(
    private val activity: BusinessCardMoreInfoActivity,
    private val userId: String?
) : Action<List<String>> {

    override fun onAction(permissions: List<String>) {
        val data = activity.myInfo
        // The alias wins over the name; if both are null, or myInfo is not loaded yet, an empty
        // string is copied.
        val name = data?.aliasName ?: data?.name
        ClipboardUtils.copy(activity, name
                ?: "")
    }
}
