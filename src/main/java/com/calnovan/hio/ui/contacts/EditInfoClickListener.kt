/*
 * Save button handler that delegates to the activity's static save routine.
 */
package com.calnovan.hio.ui.contacts

import android.view.View

internal class EditInfoClickListener(private val activity: EditBusinessCardInfoActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        EditBusinessCardInfoActivity.invokeSave(activity)
    }
}
