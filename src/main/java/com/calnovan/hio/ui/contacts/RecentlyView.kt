/*
 * Contract through which presenters push main select data, recent contact data or an error message
 * to a screen; it extends BaseView.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.MainSelectData
import com.calnovan.hio.data.org.RecentlyData
import com.calnovan.park.base.ui.BaseView

/**
 * 最近联系人
 */
interface RecentlyView : BaseView {

    fun showMainSelectData(data: MainSelectData)

    /**
     * RecentlyResultCallback calls this on success and showErrorMessage on failure.
     */
    fun showRecentlyData(data: RecentlyData)

    fun showErrorMessage(message: String)
}
