/*
 * Routes every click to the activity's resetScreenOrientation.
 */
package com.calnovan.hio.ui.work

import android.view.View

internal class ManageButtonClickListener(val activity: WorkCommonAppActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.resetScreenOrientation()
    }

}
