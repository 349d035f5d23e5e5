/*
 * View contract for search. It shows a possibly null result list, error messages and the query
 * hint.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.CloudSearchListData
import com.calnovan.park.base.ui.BaseView

interface SearchView : BaseView {

    fun showSearchResults(results: List<CloudSearchListData?>?)

    fun showError(error: String)

    fun setQueryHint(hint: String)

}
