/*
 * A click handler that asks the activity to show its "more" content.
 */
package com.calnovan.hio.ui.sports

import android.view.View

internal class MoreClickListener(private val activity: SportsMineActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.dispatchShowMore()
    }
}
