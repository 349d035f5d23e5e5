/*
 * Ignores the permission result it is given.
 */
package com.calnovan.park.xinzhou.ui

import com.yanzhenjie.permission.Action

/**
 * Desc: 权限响应结果不对应任何操作
 *
 */
internal object NoOpPermissionCallback : Action<List<String>> {

    override fun onAction(data: List<String>) {
    }
}
