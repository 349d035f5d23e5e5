/*
 * Tab listener that reacts only to selection; reselect and unselect do nothing.
 */
package com.calnovan.hio.ui.contacts

import android.support.design.widget.TabLayout

class TabSelectedListener(
        private val activity: OutSideContactsActivity
        ) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab counts as position 0. The index is stored before refreshList, so it already
        // holds the new value when the refresh runs.
        activity.tabIndex = tab?.position ?: 0
        activity.refreshList()
    }
}
