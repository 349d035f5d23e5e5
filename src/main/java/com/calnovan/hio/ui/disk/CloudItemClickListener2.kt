/*
 * Click handler for one row of a cloud list that moves the selection inside the holder's adapter.
 * A click on an unselected row flags it, marks its dot view selected, unflags and redraws the
 * previously selected row, and stores the new current position. A click on the current or an
 * already flagged row clears the selection instead. Either way the adapter's itemCheckedListener,
 * if set, hears the result: the picked item with the adapter's checkedIndex, or null with 0.
 */
package com.calnovan.hio.ui.disk

import android.view.View
import android.widget.ImageView
import com.calnovan.hio.R
import com.calnovan.hio.data.disk.CloudContent

internal class CloudItemClickListener2(private val itemView: View,
                                       private val holder: CloudListAdapter.CloudViewHolder, private val list: List<CloudContent>,
                                       private val content: CloudContent, private val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val adapter = holder.adapter
        // Selection happens only when the row is neither the current position nor already flagged;
        // any other click, including a second click on the selected row, goes to the clearing
        // branch.
        if (adapter.getCurrentPosition() != position && !adapter.list.get(position).isSelect) {
            // checkedIndex grows only when going from no selection to one: the first pick from -1
            // raises it by one, while switching from row 2 to row 5 leaves it unchanged.
            if (adapter.getCurrentPosition() == -1) adapter.checkedIndex++
            itemView.findViewById<View>(R.id.mdian).isSelected = true
            adapter.list.get(position).isSelect = true
            if (adapter.getCurrentPosition() != -1) {
                // The previously selected row is redrawn with payload 0, and it is unflagged only
                // when its index still falls inside the list, so a stale index past the end is not
                // read.
                adapter.notifyItemChanged(adapter.getCurrentPosition(), 0)
                if (adapter.getCurrentPosition() <= adapter.list.size - 1)
                    adapter.list.get(adapter.getCurrentPosition()).isSelect = false
            }
            adapter.setCurrentPosition(position)
            if (adapter.itemCheckedListener != null) {
                adapter.itemCheckedListener?.onItemChecked(
                        adapter.list.get(position), adapter.checkedIndex)
            }
        } else {

            // Clearing resets the current position to -1 before unflagging the row and reporting
            // null with index 0.
            adapter.setCurrentPosition(-1)
            adapter.list.get(position).isSelect = false
            if (adapter.itemCheckedListener != null) {
                if (adapter.itemCheckedListener != null) {
                    adapter.itemCheckedListener?.onItemChecked(
                            null,
                            0)
                }
            }
            itemView.findViewById<View>(R.id.mdian).isSelected = false
        }
    }
}
