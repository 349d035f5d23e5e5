/*
 * Single shared click listener instance that performs no action on click.
 */
package com.calnovan.hio.ui.disk

import android.view.View

internal object NoOpClickListener3 : View.OnClickListener {
    override fun onClick(v: View) {}
}
