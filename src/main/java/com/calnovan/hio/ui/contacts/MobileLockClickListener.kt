/*
 * Click handler for the locked mobile field that shows a toast saying the number can't be changed.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.R

internal class MobileLockClickListener(private val activity: EditBusinessCardOutsideContactActivity) :
        View.OnClickListener {

    override fun onClick(v: View?) {
        activity.showToastById(R.string.contacts_mobile_can_not_change)
    }

}
