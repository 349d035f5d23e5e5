/*
 * Presenter that hands search history loading, clearing, saving and keyword searches to a
 * SearchModel, passing callbacks tied to itself and registering every returned disposable through
 * addDisposable.
 */
package com.calnovan.hio.ui.search

import com.calnovan.hio.data.repository.SearchModel
import com.calnovan.park.base.ui.BasePresenter

class SearchMainPresenter : BasePresenter<SearchView2>(), SearchMainContract {

    override fun loadSearchHistory(type: Int) {
        addDisposable(model.getSerachHistoryData(type, HistoryLoadCallback(this)))
    }

    override fun clearHistory2() {
        addDisposable(model.clearHistory(ClearHistoryCallback(this), -1))
    }

    override fun search(type: String, mKeyWork: String) {
        addDisposable(model.getAllSearchData(type, mKeyWork, SearchResultCallback2(this)))
    }

    override fun saveSearchHistory2(mKeyWork: String, type: Int) {
        // Unlike the other calls, no callback is passed, so the view hears nothing back.
        addDisposable(model.saveSearchHistory(mKeyWork, type))
    }

    /**
     * Created on first use.
     */
    private val model: SearchModel by lazy {
        SearchModel()
    }

}
