/*
 * Stores the trimmed search text on SearchMainActivity at each change and, 300 ms later, lets
 * SearchDebounceConsumer either search or reload history.
 */
package com.calnovan.hio.ui.search

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import io.reactivex.Observable
import com.calnovan.hio.R
import java.util.concurrent.TimeUnit

class SearchMainTextWatcher(internal val activity: SearchMainActivity) : TextWatcher {

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        val etSearch = activity.findViewById<EditText>(R.id.searchEditText)
        val textStr = etSearch.text.toString()
        val textStrTrim = textStr.trim()

        activity.keyword = textStrTrim
        // Every change schedules its own delayed call with no cancellation, so several can arrive
        // in sequence; each carries the trimmed text from its own change.
        Observable.just(activity.keyword)
                .delay(300, TimeUnit.MILLISECONDS)
                .subscribe(SearchDebounceConsumer(this, textStrTrim))
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable?) {

    }

}
