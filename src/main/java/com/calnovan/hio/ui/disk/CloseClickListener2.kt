package com.calnovan.hio.ui.disk

import android.view.View

/**
 * Click listener that finishes the activity.
 */
internal class CloseClickListener2(private val activity: CloudFileViewActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.finish()
    }
}
