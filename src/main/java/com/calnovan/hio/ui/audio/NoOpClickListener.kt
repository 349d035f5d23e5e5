/*
 * Click listener whose onClick does nothing, shared as a single object instance.
 */
package com.calnovan.hio.ui.audio

import android.view.View

internal object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        //nothing
    }
}
