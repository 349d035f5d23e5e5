/*
 * Click handler that closes the browser activity at once by calling finish.
 */
package com.calnovan.hio.ui.home

import android.view.View

/**
 * 关闭页面
 */
internal class BrowserCloseListener(private val browser: BrowserActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        browser.finish()
    }
}
