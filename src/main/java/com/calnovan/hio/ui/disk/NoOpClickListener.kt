/*
 * Shared, stateless click listener that can be set on any view to swallow its clicks.
 */
package com.calnovan.hio.ui.disk

import android.view.View

internal object NoOpClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        // Intentionally does nothing.
    }
}
