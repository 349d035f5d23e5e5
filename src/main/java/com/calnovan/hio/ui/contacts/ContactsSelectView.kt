package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.MainSelectData
import com.calnovan.hio.data.org.RecentlyData
import com.calnovan.park.base.ui.BaseView

/**
 * View contract of ContactsSelectActivity: what the select presenter shows.
 */
interface ContactsSelectView : RecentlyView {
    fun showError(message: String)
    fun showSelectData(data: MainSelectData)
    override fun showRecentlyData(t: RecentlyData)
    fun showRecently(t: RecentlyData)
}
