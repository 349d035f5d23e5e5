/*
 * Runs once per debounced keyword change and chooses between running a search and showing history.
 */
package com.calnovan.hio.ui.search

import android.text.TextUtils
import io.reactivex.functions.Consumer

internal class SearchKeywordConsumer(private val watcher: SearchTextWatcher) : Consumer<String> {

    override fun accept(s: String?) {
        // The emitted string is ignored; the activity's keyword field is read instead.
        val activity = watcher.activity
        // An empty keyword, for example after the field is cleared, reloads history for
        // searchType.
        if (!TextUtils.isEmpty(activity.keyword)) {
            // 执行搜索
            activity.presenter.search(activity.keyword,
                    activity.searchType,
                    activity.idType,
                    activity.chooseType,
                    activity.tendId,
                    activity.departId,
                    activity.registeredFlag)
        } else {
            // 显示历史搜索
            activity.presenter.loadHistory(activity.searchType)
        }
    }
}
