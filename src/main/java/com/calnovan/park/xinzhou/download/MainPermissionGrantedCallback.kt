/*
 * Permission-granted action that starts contract loading in DownloadMainActivity and ignores the
 * list of granted permissions.
 */
package com.calnovan.park.xinzhou.download

import com.yanzhenjie.permission.Action

/**
 * @title 权限申请回调。
 */
internal class MainPermissionGrantedCallback(
        private val activity: DownloadMainActivity) : Action<List<String>> {
    override fun onAction(permissions: List<String>?) {
        activity.loadContracts()
    }
}
