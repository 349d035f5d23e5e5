/*
 * On click, asks the activity's presenter to send a code. The mobile number and register type come
 * from IdentifyingCodeActivity's static accessors.
 */
package com.calnovan.hio.ui.user

import android.view.View

class IdentifyingCodeClickListener(private val activity: IdentifyingCodeActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        IdentifyingCodeActivity.getPresenterOf(activity).sendCode(IdentifyingCodeActivity.getMobile(activity), IdentifyingCodeActivity.getRegisterType(activity))
    }
}
