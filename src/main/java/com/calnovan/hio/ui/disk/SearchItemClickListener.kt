/*
 * Click handler for a search result row that forwards that row's data to the adapter's item
 * listener.
 */
package com.calnovan.hio.ui.disk

import android.view.View
import com.calnovan.hio.data.disk.CloudSearchListData

internal class SearchItemClickListener(
    private val holder: CloudSearchAdapter.ItemViewHolder,
    private val data: CloudSearchListData?
) : View.OnClickListener {

    /**
     * data may be null and is passed on unchanged; without a listener the click is ignored.
     */
    override fun onClick(view: View?) {
        // Notifies the adapter's item listener with the clicked data object.
        val adapter = holder.adapter
        val listener = adapter.getItemListener()
        if (listener != null) {
            listener.onItemSelected(data)
        }
    }
}
