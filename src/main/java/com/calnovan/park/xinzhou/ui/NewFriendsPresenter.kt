/*
 * Text watcher that, after each edit, reads and trims the etMobile field of PasswordActivity and
 * passes it through a 300 ms debounce into a PhoneLengthConsumer wrapping a new
 * PasswordTextWatcher.
 */
package com.calnovan.park.xinzhou.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.calnovan.park.xinzhou.R
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class NewFriendsPresenter(val activity: PasswordActivity) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        // The value comes from the field, not from s, so it is always the whole trimmed text.
        val etMobile: EditText = activity.findViewById(R.id.etMobile)
        var content: String = etMobile.text.toString()
        content = content.trim()
        Observable.just(content)
                .debounce(300L, TimeUnit.MILLISECONDS)
                .subscribe(PhoneLengthConsumer(PasswordTextWatcher(activity)))
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

}
