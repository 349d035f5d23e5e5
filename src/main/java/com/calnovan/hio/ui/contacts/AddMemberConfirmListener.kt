/*
 * Confirm handler for the add-member screen that either submits with the flag true or, when
 * activityType is 3, asks the presenter to delete the worker.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.common.utils.SafeClickListener

class AddMemberConfirmListener(
    private val activity: OrgStuctureAddMemberActivity
) : SafeClickListener() {
    override fun onSafeClick(v: View) {
        // Any activityType other than 3 takes this path, for example 1 or 2.
        if (activity.activityType != 3) {
            activity.submitFromOutside(true)
        } else {
            // The orgId argument is filled from mobileOf, and the user and tenant come from
            // userOaId and tendIdOf as the activity holds them.
            activity.presenter.deleteWorker(
                userId = activity.userOaId,
                tendId = activity.tendIdOf,
                orgId = activity.mobileOf
            )
        }
    }
}
