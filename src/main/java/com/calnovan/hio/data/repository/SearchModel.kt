/*
 * SearchModel runs each search-history and search-result query off the caller's path: every method
 * wraps its work in a CallableTask, passes it to SchedulerUtils.executeOnIo together with the
 * caller's ResultCallback, and returns the Disposable so the caller can cancel it. The actual
 * Realm reads and writes are delegated to a fresh RLMSearchHelper instance per task. Two of the
 * result methods open a Realm themselves and pass it into the helper.
 */
package com.calnovan.hio.data.repository

import com.calnovan.hio.net.rx.SchedulerUtils
import com.calnovan.hio.data.entity.SearchItem
import com.calnovan.hio.data.local.RLMSearchHelper
import com.calnovan.hio.data.local.RealmHelper
import io.reactivex.disposables.Disposable
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.net.rx.CallableTask

class SearchModel {

    /**
     * 清空历史记录
     */
    fun clearHistory(callBack: ResultCallback<Boolean>, searchType: Int): Disposable {
        // The task's value is the constant true, returned only after the clear call finishes.
        return SchedulerUtils.executeOnIo(CallableTask<Boolean> {
            RLMSearchHelper.createInstance().clearSearchHistoryFromDB(null)
            true
        }, callBack)
    }

    /**
     * 获取历史记录
     */
    fun getSerachHistoryData(searchType: Int, callBack: ResultCallback<List<String>>): Disposable {
        // The list returned by the helper is the task's result, passed on as it is.
        return SchedulerUtils.executeOnIo(CallableTask<List<String>> {
            RLMSearchHelper.createInstance().getSearchHistoryDataFromDB(null)
        }, callBack)
    }

    /**
     * 获取搜索结果
     */
    fun getSearchData(mKeyWord: String, searchType: Int, mIdType: Int, tendId: String?, departId: String?, isExluedeMe: Boolean, callBack: ResultCallback<List<SearchItem>>): Disposable {
        // The task's result is the value of the when expression, which becomes the value of use.
        // For example, searchType 4 returns colleague data filtered by tendId and departId, and
        // searchType 7 returns the empty searchItems list.
        return SchedulerUtils.executeOnIo(CallableTask<List<SearchItem>> {
            val searchItems = ArrayList<SearchItem>()
            // use closes this Realm when the block ends, including when a helper throws, so the
            // helper's results are produced while the Realm is still open.
            RealmHelper.getInstance().realm.use { realm ->
                when (searchType) {
                    0 ->
                        RLMSearchHelper.createInstance().getContactsSearchAll(mKeyWord, mIdType, tendId, departId, realm)
                    1 ->
                        RLMSearchHelper.createInstance().getContactsSearchFriendData(mKeyWord, realm)
                    2 ->
                        RLMSearchHelper.createInstance().getContactsSearchPhoneContactsData(mKeyWord, realm)
                    3 ->
                        RLMSearchHelper.createInstance().getContactsSearchOutsiderData(tendId, mKeyWord, realm)
                    4 ->
                        RLMSearchHelper.createInstance().getContactsSearchColleagueData(tendId, departId, mKeyWord, realm)
                    5 ->
                        RLMSearchHelper.createInstance().getContactsSearchGroupData(mKeyWord, realm)
                    6 ->
                        RLMSearchHelper.createInstance().getContactsSearchPartnerData(tendId, mKeyWord, realm)
                    else -> searchItems
                }
            }
        }, callBack)
    }

    /**
     * type is matched as an exact, case-sensitive string. Any other value, for example
     * "search_all", leaves the result as an empty list.
     */
    fun getAllSearchData(type: String, keyWord: String, callBack: ResultCallback<List<SearchItem>>): Disposable {
        return SchedulerUtils.executeOnIo(CallableTask<List<SearchItem>> {
            val searchItems = ArrayList<SearchItem>()
            // Results are copied into searchItems with addAll inside the use block, before the
            // Realm is closed.
            RealmHelper.getInstance().realm.use { realm ->
                when (type) {
                    "SEARCH_ALL" ->
                        searchItems.addAll(RLMSearchHelper.createInstance().getGlobalSearchAllFromDB(keyWord, realm))
                    "SEARCH_CHATHISTORY" ->
                        searchItems.addAll(RLMSearchHelper.createInstance().getGlobalSearchChatRecordData(keyWord, realm))
                    "SEARCH_FRIEND" ->
                        searchItems.addAll(RLMSearchHelper.createInstance().getGlobalSearchFriendData(keyWord, realm))
                    "SEARCH_CONTACTS" ->
                        searchItems.addAll(RLMSearchHelper.createInstance().getGlobalSearchWorkData(keyWord, realm))
                    "SEARCH_OUTER" ->
                        searchItems.addAll(RLMSearchHelper.createInstance().getGlobalSearchOuterData(keyWord, realm))
                    "SEARCH_GROUP" ->
                        searchItems.addAll(RLMSearchHelper.createInstance().getGlobalSearchGroupData(keyWord, realm))
                    "SEARCH_FILES" ->
                        searchItems.addAll(RLMSearchHelper.createInstance().getGlobalSearchFileData(keyWord, realm))
                    else -> Unit
                }
            }
            // The list is returned after use ends, so it holds exactly what the matching branch
            // added.
            searchItems
        }, callBack)
    }

    fun saveSearchHistory(mKeyWork: String, searchType: Int): Disposable {
        // The callback passed to executeOnIo is null, so no result is delivered back. The caller
        // gets only the Disposable.
        return SchedulerUtils.executeOnIo(CallableTask<Boolean> {
            RLMSearchHelper.createInstance().setSearchHistoryInDB(mKeyWork, searchType)
            true
        }, null)
    }

    fun getSearchChatRecordData(mKeyWord: String, cid: String, callBack: ResultCallback<List<SearchItem>>): Disposable {
        // No Realm is opened here. The helper is given only the keyword and cid.
        return SchedulerUtils.executeOnIo(CallableTask<List<SearchItem>> {
            RLMSearchHelper.createInstance().searchGlobalChatRecordData(mKeyWord, cid)
        }, callBack)
    }

}
