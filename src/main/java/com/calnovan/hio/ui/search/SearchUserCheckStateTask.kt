/*
 * Looks up the check state of search-user items through a Realm instance and returns the results
 * as a new list.
 */
package com.calnovan.hio.ui.search

import com.calnovan.hio.data.entity.SearchItem
import com.calnovan.hio.data.entity.SearchUser
import com.calnovan.hio.data.local.RealmHelper
import com.calnovan.hio.net.rx.CallableTask

class SearchUserCheckStateTask(private val presenter: SearchContactPresenter,
                               private val checkState: Int,
                               private val searchItem: List<SearchItem>) : CallableTask<List<SearchItem>> {

    override fun call(): List<SearchItem> {

        // use closes the Realm when the block ends, even if it throws.
        return RealmHelper.instance.realm.use {
            val itemList = ArrayList<SearchItem>()
            // Every item must be a SearchUser, or the cast throws.
            itemList.addAll(presenter.orgModel.getSearchUserCheckState(it, checkState, searchItem.map { it as SearchUser }))
            itemList
        }
    }
}
