/*
 * Turns an Rx event into a password login. It reads the activity's mobile and password fields,
 * trims them, and passes them to the activity's presenter.
 */
package com.calnovan.hio.ui.user

import android.view.View
import android.widget.EditText
import com.calnovan.hio.R
import io.reactivex.functions.Consumer

internal class LoginClickConsumer(private val activity: LoginActivity) : Consumer<Any> {

    override fun accept(value: Any) {
        LoginActivity.presenterOf(activity).loginWithPassword(
                activity.findViewById<EditText>(R.id.etMobile).text.toString().trim(),
                activity.findViewById<EditText>(R.id.etPSW).text.toString().trim(),
                if (activity.findViewById<EditText>(R.id.mIdentifyingCodeEditText).visibility == View.VISIBLE) {
                    activity.findViewById<EditText>(R.id.mIdentifyingCodeEditText).text.toString().trim()
                } else {
                    null
                }
        )
    }
}
