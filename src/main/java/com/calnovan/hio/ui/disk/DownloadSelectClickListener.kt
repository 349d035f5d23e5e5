/*
 * Keeps at most one download row checked at a time. The state is adapter.checkedPosition (-1 when
 * none is checked), each row's isSelect flag and adapter.maxSelectCount. A click on a new,
 * unselected row checks it, unchecks the previous row and reports the item to itemCheckedListener.
 * Any other click clears the selection and reports null with 0. Items that are not
 * DownloadItemMission are ignored.
 */
package com.calnovan.hio.ui.disk

import android.view.View
import android.widget.ImageView
import com.calnovan.hio.R
import com.calnovan.hio.data.disk.DownloadItem
import com.calnovan.hio.data.disk.DownloadItemMission

internal class DownloadSelectClickListener(val view: View, val holder: DiskDownloadAdapter2.UpDownViewHolder, val items: List<*>, val item: DownloadItem, val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (item is DownloadItemMission) {
            if (holder.adapter.checkedPosition != position) {
                // Trace, starting with checkedPosition -1 and count 0. Tapping row 2 gives count 1
                // and reports (row2, 1). Tapping row 5 then unchecks row 2 and reports (row5, 1).
                // Tapping row 5 again reports (null, 0), and tapping row 3 gives count 2.
                if (!(holder.adapter.mList[position] as DownloadItemMission).isSelect) {
                    // maxSelectCount is raised only when no row was checked before and handed to
                    // the listener, while clearing reports 0 without lowering the field.
                    if (holder.adapter.checkedPosition == -1) holder.adapter.maxSelectCount = holder.adapter.maxSelectCount + 1
                    // The dot on the tapped row is updated directly, so it shows selected without
                    // waiting for a rebind.
                    val mDian = view.findViewById<ImageView>(R.id.mdian)
                    mDian.isSelected = true
                    (holder.adapter.mList[position] as DownloadItemMission).isSelect = true
                    if (holder.adapter.checkedPosition != -1) {
                        // The old row is rebound with payload 0 so its dot redraws unselected.
                        holder.adapter.notifyItemChanged(holder.adapter.checkedPosition, 0)
                        // A stored position can be past the end if the list shrank, so the flag is
                        // only cleared when the index is still valid.
                        if (holder.adapter.checkedPosition <= holder.adapter.mList.size - 1) {
                            (holder.adapter.mList[holder.adapter.checkedPosition] as DownloadItemMission).isSelect = false
                        }
                    }
                    holder.adapter.checkedPosition = position
                    if (holder.adapter.itemCheckedListener != null) {
                        holder.adapter.itemCheckedListener?.onItemChecked(item, holder.adapter.maxSelectCount)
                    }
                    return
                }
            }
            // Clicking the checked row again, or a row that is already selected, clears the selection
            holder.adapter.checkedPosition = -1
            (holder.adapter.mList[position] as DownloadItemMission).isSelect = false
            if (holder.adapter.itemCheckedListener != null) {
                holder.adapter.itemCheckedListener?.onItemChecked(null, 0)
            }
            // view is the row view that was passed in, so the dot is found inside the tapped row.
            val mDian = view.findViewById<ImageView>(R.id.mdian)
            mDian.isSelected = false
        }
    }
}
