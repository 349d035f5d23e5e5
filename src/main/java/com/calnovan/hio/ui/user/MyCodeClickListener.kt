/*
 * Calls MyCodeActivity.triggerSave with the owning activity when clicked; v may be null.
 */
package com.calnovan.hio.ui.user

import android.view.View

class MyCodeClickListener(
    private val activity: MyCodeActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        MyCodeActivity.triggerSave(activity)
    }
}
