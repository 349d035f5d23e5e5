/*
 * Screen contract for community search: loading toggles, a text message and display of the result
 * list.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.model.CommunityInfo
import com.calnovan.park.base.ui.BaseView

interface SearchView : BaseView {

    fun showMessage(msg: String?)

    fun showLoading()

    fun hideLoading()

    fun showSearchResults(data: List<CommunityInfo>)

}
