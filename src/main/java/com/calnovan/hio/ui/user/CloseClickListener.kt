/*
 * Finishes the owning MobileActivity when the attached view is clicked.
 */
package com.calnovan.hio.ui.user

import android.view.View

class CloseClickListener(private val activity: MobileActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.finish()
    }
}
