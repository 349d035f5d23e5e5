/*
 * Accepts a permission result and does nothing with it.
 */
package com.calnovan.park.xinzhou.ui

import com.yanzhenjie.permission.Action

internal object EmptyPermissionCallback : Action<List<String>> {
    override fun onAction(data: List<String>) {}
}
