/*
 * Feeds each edit of the search field into a subject that emits only after typing pauses for 300
 * ms, then hands the keyword to SearchKeywordConsumer.
 */
package com.calnovan.hio.ui.search

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.calnovan.hio.R
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class SearchTextWatcher(val activity: SearchContactActivity) : TextWatcher {

    private val keywords = PublishSubject.create<String>()

    init {
        // Typing "a", "ab", "abc" less than 300 ms apart yields one emission, "abc".
        keywords.debounce(300, TimeUnit.MILLISECONDS)
                .subscribe(SearchKeywordConsumer(this))
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Reads the field directly and trims it, so "  ab " is stored and emitted as "ab".
        activity.keyword = activity.findViewById<EditText>(R.id.searchEditText).text.toString().trim()
        // Changes are debounced by 300 ms and delivered on RxJava's computation scheduler,
        // off the main thread.
        keywords.onNext(activity.keyword)
    }

    override fun afterTextChanged(s: Editable?) {

    }
}
