/*
 * Menu click handler. When chooseType is 0 it opens the add dialog; for any other value it calls
 * ActivityRegistry's finishAll.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.common.utils.ActivityRegistry

class MenuImageListener(private val activity: OutSideContactsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.chooseType != 0) {
            ActivityRegistry.instance.finishAll()
        } else {
            activity.showAddDialog()
        }
    }
}
