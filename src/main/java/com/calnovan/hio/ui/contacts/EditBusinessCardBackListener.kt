/*
 * Click handler that routes a click to the activity's back press handling.
 */
package com.calnovan.hio.ui.contacts

import android.view.View

class EditBusinessCardBackListener(private val activity: EditBusinessCardOutsideContactActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
