/*
 * Permission-denied action for DownloadMainActivity that shows a toast and then closes the
 * activity.
 */
package com.calnovan.park.xinzhou.download

import com.calnovan.park.xinzhou.R
import com.calnovan.park.base.utils.ToastHelper
import com.yanzhenjie.permission.Action

/**
 * @title 权限拒绝回调。
 */
internal class MainPermissionDeniedCallback(
        private val activity: DownloadMainActivity) : Action<List<String>> {

    /**
     * Runs whichever permissions were refused, because the list argument is ignored and may be
     * null.
     */
    override fun onAction(permissions: List<String>?) {
        ToastHelper.showToast(activity, R.string.download_permission_denied)
        activity.finish()
    }
}
