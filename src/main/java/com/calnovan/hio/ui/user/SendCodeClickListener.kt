/*
 * Requests a code for the trimmed number in etMobile, but only while the activity's
 * captcha-required flag is still false.
 */
package com.calnovan.hio.ui.user

import android.view.View
import kotlinx.android.synthetic.main.user_login_activity.*

class SendCodeClickListener(
    private val activity: LoginActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The flag is set before the request so that repeated taps send nothing more. This
        // listener never clears the flag.
        if (!LoginActivity.isCaptchaRequired(activity)) {
            LoginActivity.setCaptchaRequired(activity,true)

            LoginActivity.presenterOf(activity).getIdentifyingCode2(
                activity.etMobile.text.toString().trim()
            )
        }
    }
}
