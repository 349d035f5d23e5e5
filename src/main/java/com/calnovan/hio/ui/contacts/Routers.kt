package com.calnovan.hio.ui.contacts

import android.content.Context
import com.calnovan.hio.ui.scan.RichScanActivity

/**
 * Opens a screen by its RouteConfig path; an unknown path opens nothing.
 */
object Routers {
    fun open(context: Context, path: String) {
        when (path) {
            RouteConfig.APP_CAPTURE -> context.startActivity(RichScanActivity.createIntent(context))
        }
    }
}
