/*
 * Sends a click on the view it is attached to into the activity's back-press handling.
 */
package com.calnovan.hio.ui.sports

import android.view.View

internal class BackClickListener(private val activity: SportsMineActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
