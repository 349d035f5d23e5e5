/*
 * Click listener whose handler does nothing when a view is clicked.
 */
package com.calnovan.hio.ui.user

import android.view.View

internal object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {

    }
}
