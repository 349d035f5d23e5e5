/*
 * Passes the users from OrgModel.setSearchUserChecked to the view as search results, or their
 * error message to showError; nothing happens when the view is null.
 */
package com.calnovan.hio.ui.search

import com.calnovan.hio.data.entity.SearchUser
import com.calnovan.hio.data.net.ResultCallback

internal class SearchUsersCallback(private val p: SearchContactPresenter) : ResultCallback<List<SearchUser>>() {

    override fun onSuccess(t: List<SearchUser>) {
        p.view?.showSearchResults(t)
    }

    override fun onError(code: Int, message: String) {
        p.view?.showError(message)
    }
}
