/*
 * Click handler that finishes the user-choice activity, whichever view was clicked.
 */
package com.calnovan.hio.ui.chat

import android.view.View

class ChoiceUserCloseListener(val activity: ChoiceUserActivity) : View.OnClickListener {
    
    override fun onClick(v: View?) {
        activity.finish()
    }
}
