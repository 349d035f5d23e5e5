/*
 * Shared permission action that ignores the list it is given.
 */
package com.calnovan.hio.ui.home

import com.yanzhenjie.permission.Action

internal object EmptyPermissionCallback : Action<List<String>> {
    override fun onAction(data: List<String>) {
        // no-op
    }
}
