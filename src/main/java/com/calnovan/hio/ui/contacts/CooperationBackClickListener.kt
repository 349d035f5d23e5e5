/*
 * Closes the cooperation company contacts activity whenever the attached view is clicked.
 */
package com.calnovan.hio.ui.contacts

import android.view.View

internal class CooperationBackClickListener(private val activity: CooperationCompanyContactsActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
