/*
 * On each edit, reads the search field, trims the text and sends it through a one-item debounced
 * stream to RecyclerVisibilityCallback.
 */
package com.calnovan.park.xinzhou.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.calnovan.park.xinzhou.R
import java.util.concurrent.TimeUnit

class SearchTextWatcher internal constructor(internal val activity: SearchActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Reads the field itself instead of s, so the keyword is the trimmed full text. For
        // example, "  park " becomes "park".
        val keyword = activity.findViewById<EditText>(R.id.etSearch).text.toString().trim()

        io.reactivex.Observable.just(keyword)
                .debounce(300L, TimeUnit.MILLISECONDS)
                .subscribe(RecyclerVisibilityCallback(this, keyword))
    }

}
