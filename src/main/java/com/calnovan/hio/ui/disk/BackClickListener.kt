/*
 * Finishes the given CloudNewFileActivity each time the clicked view reports a click.
 */
package com.calnovan.hio.ui.disk

import android.view.View

internal class BackClickListener(private val activity: CloudNewFileActivity) : View.OnClickListener {
    override fun onClick(it: View?) {
        activity.finish()
    }
}
