/*
 * Presenter for contact search that passes search, history and check requests to SearchModel and
 * OrgModel, each built lazily on first use by its provider object. Search replies arrive at
 * SearchItemsCallback2, which may send them back into publishResults. There,
 * SearchUserCheckStateTask runs through SchedulerUtils.executeOnIo and its outcome goes to
 * SearchItemsCallback.
 */
package com.calnovan.hio.ui.search

import com.calnovan.hio.data.entity.SearchItem
import com.calnovan.hio.data.entity.SearchUser
import com.calnovan.hio.data.repository.OrgModel
import com.calnovan.hio.data.repository.SearchModel
import com.calnovan.hio.net.rx.SchedulerUtils
import com.calnovan.park.base.ui.BasePresenter

class SearchContactPresenter :
        BasePresenter<SearchContactView>(),
        SearchContract {

    internal val orgModel: OrgModel by lazy(OrgModelProvider)

    private val model: SearchModel by lazy(SearchModelProvider)

    override fun loadHistory(type: Int) {
        // The disposables returned by model calls are handed to addDisposable from BasePresenter.
        addDisposable(model.getSerachHistoryData(type, HistoryCallback(this)))
    }

    override fun search(mKeyWord: String, source: Int, page: Int, searchType: Int, sceneInfos: String?, loginType: String?, forceLogin: Boolean) {
        // searchType, source and page travel with the callback; the model call itself does not
        // take searchType.
        addDisposable(model.getSearchData(mKeyWord, source, page, sceneInfos, loginType, forceLogin,
                SearchItemsCallback2(this,searchType, source, page)))
    }


    /*
        发布搜索结果
     */
    internal fun publishResults(page: Int, result: List<SearchItem>) {
        SchedulerUtils.executeOnIo(SearchUserCheckStateTask(this,
                page, result), SearchItemsCallback(this))
    }

    override fun checkSearchUsers(keyword: String?, checked: Boolean, org: Int, type: Int, expire: Int, list: List<SearchUser>) {
        // A null keyword is passed on as an empty string.
        orgModel.setSearchUserChecked(checked, keyword ?: "", org, type, expire, list,
                SearchUsersCallback(this))
    }

    override fun clearHistory(type: Int) {
        addDisposable(model.clearHistory(CheckStateCallback(this), type)) }

    override fun saveHistory(mKeyWork: String, type: Int) {
        addDisposable(model.saveSearchHistory(mKeyWork, type))
    }
}
