/*
 * Hooks the category drawer into the main download screen. Opening it fetches categories only
 * while none are held yet, and closing it always refreshes the contract list. Slide and state
 * changes are ignored.
 */
package com.calnovan.park.xinzhou.download

import android.support.v4.widget.DrawerLayout
import android.view.View

class DownloadMainDrawerListener internal constructor(private val activity: DownloadMainActivity) : DrawerLayout.DrawerListener {

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

    }

    override fun onDrawerOpened(drawerView: View) {
        if (activity.categoryList.isEmpty()) {
            activity.presenter.loadCategories(activity.contractsId)
        }
    }

    override fun onDrawerClosed(drawerView: View) {
        activity.refreshContracts()
    }

    override fun onDrawerStateChanged(newState: Int) {

    }
}
