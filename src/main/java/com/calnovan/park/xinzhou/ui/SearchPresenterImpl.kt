/*
 * Searches communities for the given key through a lazily created LoginModel2. It shows loading
 * first, registers the request handle with addDisposable, and lets SearchResultCallback report
 * back.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.ui.BasePresenter

class SearchPresenterImpl : BasePresenter<SearchView>(), SearchPresenter {

    private val model by lazy(LoginModelFactory)

    fun search(searchKey: String) {
        view?.showLoading()
        addDisposable(model.searchCommunities(searchKey, SearchResultCallback(this)))
    }
}
