/*
 * Click listener that closes the FileDetailActivity it was built with.
 */
package com.calnovan.hio.ui.disk

import android.view.View

class CloseClickListener(private val activity: FileDetailActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.finish()
    }
}
