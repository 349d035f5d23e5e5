/*
 * Updates the activity's keyword on every text change and schedules a delayed SearchQueryConsumer
 * call for that keyword.
 */
package com.calnovan.hio.ui.search

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import io.reactivex.Observable
import com.calnovan.hio.R
import java.util.concurrent.TimeUnit

/**
 * Watches the search box of SearchContactsRecordActivity and pushes each trimmed keyword through a
 * 150 ms delay before SearchQueryConsumer runs.
 */
class SearchContactsTextWatcher(internal val activity: SearchContactsRecordActivity) : TextWatcher {

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        // Reads the whole current text of the EditText rather than the callback's sequence, then
        // trims surrounding whitespace from it.
        val etSearch = activity.findViewById<EditText>(R.id.searchEditText)
        val textStr = etSearch.text.toString()
        val textStrTrim = textStr.trim()

        activity.keyword = textStrTrim
        // Each change schedules its own emission and earlier ones are not cancelled, so typing
        // "ab" delivers "a" and then "ab", each 150 ms after its keystroke; by default RxJava's
        // delay emits on the computation scheduler.
        Observable.just(activity.keyword)
                .delay(150, TimeUnit.MILLISECONDS)
                .subscribe(SearchQueryConsumer(this))
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable?) {

    }

}
