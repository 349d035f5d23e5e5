package com.calnovan.hio.ui.audio

import android.view.View

/**
 * Click handler that ignores clicks.
 */
private object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        //nothing
    }
}
