/*
 * Shows tab 1 on click and opens the guide contacts screen while the pending flag is set.
 */
package com.calnovan.hio.ui.home

import android.view.View

internal class GuideTabClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.showTabFor(1)
        if (activity.isPendingFlag()) {
            activity.startActivity(MainGuideContactsActivity.getIntent(activity))
            // Clearing the flag keeps later clicks from opening the guide again.
            activity.setPendingFlagFor(false)
        }
    }
}
