/*
 * Click handler that tells the guide contacts activity's presenter to hide its guide view.
 */
package com.calnovan.hio.ui.home

import android.view.View

internal class GuideContactsClickListener(private val activity: MainGuideContactsActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.getPresenter().hideGuideView()
    }
}
