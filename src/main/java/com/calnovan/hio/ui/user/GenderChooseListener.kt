/*
 * Passes the gender picked in the dialog straight to InfoActivity's presenter through
 * modifyGender2.
 */
package com.calnovan.hio.ui.user

import com.calnovan.hio.widget.dialog.OnGenderChooseListener

internal class GenderChooseListener(
    private val activity: InfoActivity
) : OnGenderChooseListener {

    override fun onGenderResult(gender: Int) {
        InfoActivity.presenterOf(activity).modifyGender2(gender)
    }
}
