/*
 * Stateless click listener that calls ActivityRegistry's finishAll, so one shared instance is
 * enough.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.common.utils.ActivityRegistry

class LogoutClickListener : View.OnClickListener {
    companion object {
        val instance = LogoutClickListener()
    }

    override fun onClick(v: View?) {
        ActivityRegistry.instance.finishAll()
    }
}
