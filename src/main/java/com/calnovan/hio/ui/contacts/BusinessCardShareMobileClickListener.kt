/*
 * When clicked, reads the shareMobile switch and sends its checked state to the presenter's
 * setSharePhoneStatus.
 */
package com.calnovan.hio.ui.contacts

import android.support.v7.widget.SwitchCompat
import android.view.View
import com.calnovan.hio.R

internal class BusinessCardShareMobileClickListener (private val activity: BusinessCardMoreInfoActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val isSharedisCheck = activity.findViewById<SwitchCompat>(R.id.shareMobile).isChecked
        // If myInfo is null, a null id is passed along.
        activity.presenterOf.setSharePhoneStatus(isSharedisCheck, activity.myInfo?.mId)
    }
}
