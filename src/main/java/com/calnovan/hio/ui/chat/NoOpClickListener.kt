/*
 * A single shared click listener that ignores every click.
 */
package com.calnovan.hio.ui.chat

import android.view.View

internal object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        //no-op
    }
}
