/*
 * Click listener that hands control to the activity's navigateBack.
 */
package com.calnovan.hio.ui.disk

import android.view.View

class TurnFileDoneClickListener(private val activity : CloudTurnFileListActivity) : View.OnClickListener {
    override fun onClick(view: View?) {

        activity.navigateBack()
    }
}
