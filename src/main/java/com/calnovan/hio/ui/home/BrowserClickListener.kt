/*
 * Click handler that asks the browser activity to go back or finish.
 */
package com.calnovan.hio.ui.home

import android.view.View

internal class BrowserClickListener(private val browser: BrowserActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        browser.goBackOrFinish()
    }
}
