/*
 * Submit handler for the outside contact form that throttles clicks, then creates or updates the
 * contact according to editType.
 */
package com.calnovan.hio.ui.contacts

import android.view.View

class EditBusinessCardSubmitListener(private val activity: EditBusinessCardOutsideContactActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // ignore repeated clicks within the activity's interval
        if (System.currentTimeMillis() - activity.contactsId < activity.requestCode) return
        // contactsId holds the last accepted click time and requestCode the minimum gap in
        // milliseconds; with a gap of 1000, a click 400 ms later returns early.
        activity.contactsId = System.currentTimeMillis()
        // 1 creates a contact and 2 updates work info; any other value only records the time.
        when (activity.editType) {
            1 -> {
                activity.presenterOf.createOutsideContact(activity, activity.contactsCompany)
            }
            2 -> {
                activity.presenterOf.updateWorkInfo3(activity, activity.contactsCompany, activity.companyInfo)
            }
        }
    }
}
