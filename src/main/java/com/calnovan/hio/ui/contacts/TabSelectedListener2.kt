/*
 * Reloads the group list on the contacts group screen whenever a tab is selected.
 */
package com.calnovan.hio.ui.contacts

import android.support.design.widget.TabLayout

class TabSelectedListener2(private val activity: ContactsGroupActivity) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Tab 0 loads groups with true and tab 1 with false; a null tab or any other position
        // loads nothing.
        when(tab?.position){
            0 -> activity.presenterOf.loadGroups(true)
            1 -> activity.presenterOf.loadGroups(false)
        }
    }

    /**
     * Unselecting or reselecting a tab triggers no reload.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }
}
