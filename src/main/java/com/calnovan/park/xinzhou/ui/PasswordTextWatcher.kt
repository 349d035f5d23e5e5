package com.calnovan.park.xinzhou.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.calnovan.park.xinzhou.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * Watches the mobile number and, after a short pause in typing, lets PhoneLengthConsumer switch
 * the code button.
 */
class PasswordTextWatcher(val activity: PasswordActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        Observable.just(activity.findViewById<EditText>(R.id.etMobile).text.toString().trim())
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PhoneLengthConsumer(this))
    }
}
