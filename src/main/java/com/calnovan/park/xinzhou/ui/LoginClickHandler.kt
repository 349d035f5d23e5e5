/*
 * An RxJava Consumer for LoginActivity that ignores the emitted item, reads the trimmed text of
 * the mobile and etPSW fields, and passes both to the activity presenter's login call.
 */
package com.calnovan.park.xinzhou.ui

import android.widget.EditText
import com.calnovan.park.xinzhou.R
import io.reactivex.functions.Consumer

internal class LoginClickHandler(private val activity: LoginActivity) : Consumer<Any> {
    override fun accept(t: Any) {
        val loginPresenter = LoginActivity.getPresenterOf(activity)
        val mobile = activity.findViewById<EditText>(R.id.etMobile).text.toString().trim()
        val capture = activity.findViewById<EditText>(R.id.etPSW).text.toString().trim()
        loginPresenter.login(mobile, capture)
    }
}
