/*
 * Closes the held activity on any click.
 */
package com.calnovan.hio.ui.disk

import android.view.View

internal class FinishClickListener(private val activity: CloudItemClickActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.finish()
    }

}
