/*
 * Forwards a tap on the history header's delete icon to the adapter's action listener, if one is
 * set.
 */
package com.calnovan.hio.ui.search

import android.view.View

internal class DeleteHistoryClickListener(private val holder: SearchHistoryAdapter.ItemTitleViewHolder) : View.OnClickListener {

    override fun onClick(v: View?) {
        holder.adapter.listener?.onClearClicked()
    }
}
