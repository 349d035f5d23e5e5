/*
 * Permission action that does nothing, for results needing no response.
 */
package com.calnovan.park.xinzhou.ui

import com.yanzhenjie.permission.Action

internal object EmptyPermissionAction : Action<List<String>> {

    override fun onAction(permissions: List<String>?) {

    }
}
