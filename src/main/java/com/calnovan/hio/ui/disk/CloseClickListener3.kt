/*
 * Click handler that finishes the held CloudActivity on any click.
 */
package com.calnovan.hio.ui.disk

import android.view.View

internal class CloseClickListener3(private val activity: CloudActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.finish()
    }
}
