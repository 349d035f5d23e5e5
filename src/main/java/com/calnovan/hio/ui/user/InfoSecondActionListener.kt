/*
 * Calls openMyCode on the owning InfoActivity when clicked; v may be null.
 */
package com.calnovan.hio.ui.user

import android.view.View

class InfoSecondActionListener(
    private val activity: InfoActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.openMyCode()
    }
}
