/*
 * Handles taps on majordomo list entries, storing the tapped page on the fragment before any
 * branch runs. Index 0 entries either open the page in the browser or reload the list, depending
 * on loginState. States 1 and 2 first send users who are not logged in to login, using request
 * code 100 or 101. Index 2 opens the download screen for entryId.
 */
package com.calnovan.park.xinzhou.ui

import com.alibaba.android.arouter.launcher.ARouter
import com.calnovan.park.base.utils.AccountHelper
import com.calnovan.park.xinzhou.router.ParkRouter
import com.calnovan.park.xinzhou.ui.MajordomoRightAdapter

internal class RouteResultCallback(private val fragment: MajordomoFragment) : MajordomoRightAdapter.OnItemClickListener {

    override fun onItemClick(page: String?, index: Int, entryId: String?, loginState: Int) {
        fragment.pendingRoute = page
        // This string comparison is the same test as index == 0.
        if (index.toString() == "0") {
            // Login-dependent entries ask for login first, with a distinct request code each
            when (loginState) {
                // Login state 1 opens the page only for a logged-in user, and does nothing when
                // the page is null or empty.
                1 -> if (AccountHelper.isLoggedIn()) {
                    if (page != null && page.isNotEmpty()) {
                        ParkRouter.openBrowserEncoded(page)
                    }
                } else {
                    fragment.activity?.let {
                        ParkRouter.openLoginForResult(it, 100)
                    }
                }
                // Login state 2 reloads the majordomo list instead of opening the page.
                2 -> if (AccountHelper.isLoggedIn()) {
                    MajordomoFragment.getPresenter(fragment).loadMajordomoList()
                } else {
                    fragment.activity?.let {
                        ParkRouter.openLoginForResult(it, 101)
                    }
                }
                else -> if (page != null && page.isNotEmpty()) {
                    ParkRouter.openBrowserEncoded(page)
                }
            }
        } else if (index == 2) {
            // Index 2 ignores page and loginState, and indices other than 0 and 2 do nothing.
            val postcard = ARouter.getInstance().build("/download/main")
            postcard.withString("DOWNLOAD_CONTRACTS_PARAMS_ID", entryId)
            postcard.navigation(fragment.activity)
        }
    }
}
