package com.calnovan.hio.ui.disk

import io.reactivex.ObservableSource as r
import io.reactivex.functions.Function

/**
 * Turns each query into a search stream so an operator like switchMap can chain it.
 */
class SearchQueryMapper(val activity: SearchActivity):Function<CharSequence, r<List<String>>>{
    override fun apply(query: CharSequence): r<List<String>> {
        return activity.search(query.toString())
    }
}
