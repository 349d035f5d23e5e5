/*
 * Click handler that opens the business-card activity's picker dialog.
 */
package com.calnovan.hio.ui.scan

import android.view.View

internal class CardActionClickListener(private val activity: BusiNessCardActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.showPickerDialog(activity)
    }

}
