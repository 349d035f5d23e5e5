/*
 * Opens the selection preview screen with the star list's id type, choose type and current select
 * code.
 */
package com.calnovan.hio.ui.contacts

import android.view.View

class StarListSelectClickListener(val activity: StarListActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.startActivity(OrgStructureSelectPreviewActivity.createIntent(v.context, activity.idType, activity.chooseType, activity.selectCode))
    }

}
