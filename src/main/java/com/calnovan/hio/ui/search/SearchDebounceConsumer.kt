/*
 * Runs after the typing delay: a non-empty keyword triggers a search with the activity's current
 * search type, and an empty one reloads search history.
 */
package com.calnovan.hio.ui.search

import android.text.TextUtils
import io.reactivex.functions.Consumer

/**
 * Description: 输入文本内容
 */
internal class SearchDebounceConsumer (private val watcher: SearchMainTextWatcher,
                            private val keyword: String) : Consumer<String> {

    /**
     * The emitted value is ignored; the emptiness check uses the keyword captured at the text
     * change, while the search reads the activity's keyword when it runs.
     */
    override fun accept(aLong: String) {
        if (!TextUtils.isEmpty(keyword)) {
            watcher.activity.presenter.search(watcher.activity.searchType, watcher.activity.keyword)
        } else {
            watcher.activity.presenter.loadSearchHistory(-1)
        }
    }
}
