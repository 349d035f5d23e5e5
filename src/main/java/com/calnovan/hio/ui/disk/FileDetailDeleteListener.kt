/*
 * Click handler whose only effect is to call the activity's openContactSelect, whichever view was
 * clicked.
 */
package com.calnovan.hio.ui.disk

import android.view.View

class FileDetailDeleteListener(private val activity: FileDetailActivity) : View.OnClickListener {


    override fun onClick(v: View?) {
        activity.openContactSelect()
    }
}
