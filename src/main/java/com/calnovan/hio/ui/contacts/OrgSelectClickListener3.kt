/*
 * Opens OrgStructureSelectPreviewActivity with the select activity's idType, chooseType and
 * selectCode, building the intent from the clicked view's context.
 */
package com.calnovan.hio.ui.contacts

import android.view.View

class OrgSelectClickListener3(
        private val activity: ContactsSelectActivity
        ) : View.OnClickListener {
    override fun onClick(view: View) {
        view.context.run {
            activity.startActivity(OrgStructureSelectPreviewActivity.createIntent(this, activity.idType, activity.chooseType, activity.selectCode))
        }
    }
}
