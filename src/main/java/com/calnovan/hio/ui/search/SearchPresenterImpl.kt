/*
 * Runs chat-record searches through a lazily created SearchModel and hands each request's
 * disposable to addDisposable.
 */
package com.calnovan.hio.ui.search

import com.calnovan.hio.data.repository.SearchModel
import com.calnovan.park.base.ui.BasePresenter

class SearchPresenterImpl : BasePresenter<SearchView>(), SearchPresenter {
      private val model: SearchModel by lazy(SearchModelFactory)
      fun search(mKeyWord:String,cid:String) {
            addDisposable(model.getSearchChatRecordData(mKeyWord,cid, SearchResultCallback(this)))
      }
}
