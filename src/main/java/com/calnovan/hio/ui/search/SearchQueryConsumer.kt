/*
 * Handles each text emitted by the search text watcher's stream. It refreshes the activity's
 * records and starts a presenter search only when the activity's keyword is non-empty.
 */
package com.calnovan.hio.ui.search

import android.text.TextUtils
import io.reactivex.functions.Consumer

internal class SearchQueryConsumer(private val textWatcher: SearchContactsTextWatcher) : Consumer<String> {

    override fun accept(t: String) {
        textWatcher.activity.refreshRecords()
        if (!TextUtils.isEmpty(textWatcher.activity.keyword)) {
            val keyword = textWatcher.activity.keyword
            // Falls back to an empty string when chatHistory is null.
            val dataId = textWatcher.activity.chatHistory?.cid ?: ""
            textWatcher.activity.presenter.search(keyword, dataId)
        }
    }
}
