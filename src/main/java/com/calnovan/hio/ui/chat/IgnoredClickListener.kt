/*
 * Shared stateless click handler that swallows every click without acting.
 */
package com.calnovan.hio.ui.chat

import android.view.View

object IgnoredClickListener : View.OnClickListener {
    
    override fun onClick(v: View?) {
        // Nothing.
    }
}
