/*
 * Permission action that opens the camera when useCamera is true and the gallery otherwise.
 */
package com.calnovan.hio.ui.home

import com.yanzhenjie.permission.Action

/**
 * 权限请求
 */
internal class BrowserPermissionCallback(private val browser: BrowserActivity,
                                private val useCamera: Boolean) : Action<List<String>> {
    override fun onAction(permissions: List<String>) {
        if (useCamera) {
            browser.invokeOpenCamera()
        } else {
            browser.invokeOpenGallery()
        }
    }
}
