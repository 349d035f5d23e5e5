/*
 * Click handler that opens the more-info screen with the activity's company, myInfo and
 * relationType, and waits for its result under request code 11.
 */
package com.calnovan.hio.ui.contacts

import android.view.View

internal class BusinessCardMoreInfoClickListener(private val activity: BusinessCardActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.startActivityForResult(BusinessCardMoreInfoActivity.createIntent(activity, activity.company,
                activity.myInfo, activity.relationType), 11)
    }

}
