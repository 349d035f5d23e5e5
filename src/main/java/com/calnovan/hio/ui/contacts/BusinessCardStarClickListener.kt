/*
 * When clicked, reads the switchStar switch and sends its checked state to the presenter's
 * setStarStatus.
 */
package com.calnovan.hio.ui.contacts

import android.support.v7.widget.SwitchCompat
import android.view.View
import com.calnovan.hio.R

internal class BusinessCardStarClickListener (private val activity: BusinessCardMoreInfoActivity): View.OnClickListener{
    override fun onClick(v: View) {
        val isCheck = activity.findViewById<SwitchCompat>(R.id.switchStar).isChecked
        // If myInfo is null, a null id is passed.
        activity.presenterOf.setStarStatus(isCheck, activity.myInfo?.mId)

    }

}
