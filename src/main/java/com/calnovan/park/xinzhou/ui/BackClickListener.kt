/*
 * Sends every click on the attached view to the login activity's onBackPressed.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View

class BackClickListener(private val activity: LoginActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.onBackPressed()

    }
}
