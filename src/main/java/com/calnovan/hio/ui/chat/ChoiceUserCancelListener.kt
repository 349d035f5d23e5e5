/*
 * Click handler that closes the user-choice screen by finishing the activity.
 */
package com.calnovan.hio.ui.chat

import android.view.View

class ChoiceUserCancelListener(val activity: ChoiceUserActivity) : View.OnClickListener {
    
    override fun onClick(v: View?) {
        activity.finish()
    }
}
