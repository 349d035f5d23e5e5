/*
 * Click handler asking the activity's presenter to delete the worker in companyInfo.
 */
package com.calnovan.hio.ui.contacts

import android.view.View

class FindByMemberView(private val activity: EditBusinessCardOutsideContactActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.presenterOf.deleteWorker(activity.companyInfo)
    }
}
