/*
 * Runnable that applies TabLayoutHelper's tab padding to the group contacts tab layout of the held
 * activity, so the work can be posted to run later.
 */
package com.calnovan.hio.ui.contacts

import android.support.design.widget.TabLayout
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.TabLayoutHelper

internal class TabSetupRunnable(private val activity: ContactsGroupActivity) : Runnable {
    override fun run() {
        TabLayoutHelper.setTabPadding(activity.findViewById<TabLayout>(R.id.tabGroupContacts), activity)
    }
}
