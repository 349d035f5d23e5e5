/*
 * Dialog dismiss handler that can clear the browser's pending upload callbacks.
 */
package com.calnovan.hio.ui.home

import android.content.DialogInterface

internal class BrowserDismissListener(private val browser: BrowserActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        // This runs only while choosePictureType is 1; both callbacks then receive null as their
        // result.
        if (browser.choosePictureType == 1) {
            browser.uploadMessage?.onReceiveValue(null)
            browser.filePathCallback?.onReceiveValue(null)
        }
    }
}
