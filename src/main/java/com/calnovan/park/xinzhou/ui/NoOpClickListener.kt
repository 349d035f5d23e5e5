/*
 * A shared click listener that ignores every click it receives.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View

object NoOpClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
    }
}
