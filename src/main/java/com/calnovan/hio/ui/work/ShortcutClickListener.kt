/*
 * Routes a shortcut click by the show flag and category. Shown with category 3 calls
 * onOptionClick, and not shown with category 4 calls onAppRemoved.
 */
package com.calnovan.hio.ui.work

import android.view.View

internal class ShortcutClickListener(val holder: CommonAppAdapter.AppViewHolder, val adapter: CommonAppAdapter, private val show: Boolean, private val category: Int, private val position: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // Any other pairing, such as shown with category 4, does nothing.
        if (show && category == 3) {
            adapter.listener?.onOptionClick(position)
        } else if (!show && category == 4) {
            adapter.listener?.onAppRemoved(position)
        }
    }
}
