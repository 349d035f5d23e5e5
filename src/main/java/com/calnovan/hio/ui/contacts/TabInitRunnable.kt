/*
 * Runnable that, when run, applies TabLayoutHelper's tab padding to the outside-contacts
 * activity's tabOutsideContacts TabLayout.
 */
package com.calnovan.hio.ui.contacts

import android.support.design.widget.TabLayout
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.TabLayoutHelper

class TabInitRunnable(
        private val activity: OutSideContactsActivity
        ) : Runnable {
    override fun run() {
        TabLayoutHelper.setTabPadding(activity.findViewById<TabLayout>(R.id.tabOutsideContacts), activity);
    }
}
