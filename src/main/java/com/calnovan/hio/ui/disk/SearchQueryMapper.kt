/*
 * Maps each query text to the activity's search source, converting the CharSequence to a String
 * first.
 */
package com.calnovan.hio.ui.disk

import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class SearchQueryMapper(val activity: SearchActivity):Function<CharSequence, ObservableSource<List<String>>>{
    override fun apply(query: CharSequence): ObservableSource<List<String>> {
        return activity.search(query.toString())
    }
}
