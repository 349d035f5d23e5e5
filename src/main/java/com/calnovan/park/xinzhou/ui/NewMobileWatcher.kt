/*
 * Watches the new-mobile field and, after each edit, sends its trimmed text through a 300 ms
 * debounce to MobileLengthConsumer; the other two callbacks do nothing.
 */
package com.calnovan.park.xinzhou.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.calnovan.park.xinzhou.R
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class NewMobileWatcher(val activity: ModifyMobileActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable) {
        // Each edit builds its own one-item Observable, so the debounce delays only that value by
        // 300 ms before the length check runs.
        Observable.just(activity.findViewById<EditText>(R.id.etNewMobile).text
                .toString().trim())
                .debounce(300, TimeUnit.MILLISECONDS)
                .subscribe(MobileLengthConsumer(this))
    }

}
