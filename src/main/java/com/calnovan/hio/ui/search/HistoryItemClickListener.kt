/*
 * Passes the tapped history entry's text to the adapter's action listener; with no listener set,
 * the tap does nothing.
 */
package com.calnovan.hio.ui.search

import android.view.View

internal class HistoryItemClickListener(private val holder: SearchHistoryAdapter.HistoryViewHolder,
                                        private val historyName: String) : View.OnClickListener {

    override fun onClick(v: View?) {
        holder.adapter.listener?.onHistoryClicked(historyName)
    }
}
