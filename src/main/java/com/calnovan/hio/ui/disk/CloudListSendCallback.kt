/*
 * Reacts to item checks in CloudNewFileFragment2 by toggling its send panel. Position 0 clears the
 * selection and resets the count to zero. Any other position hides the bottom bar, shows the send
 * panel with a count of one, and binds the send button to share the checked content.
 */
package com.calnovan.hio.ui.disk

import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.data.disk.CloudContent

class CloudListSendCallback(internal val owner: CloudNewFileFragment2) : CloudListAdapter.ItemCheckedListener {

    override fun onItemChecked(content: CloudContent?, position: Int) {
        if (position == 0) {
            owner.clearSelectionState()
            // view!! requires the fragment's view to exist when a check arrives; it throws
            // otherwise.
            owner.view!!.findViewById<TextView>(R.id.mFileCount)
                .text = owner.getString(R.string.disk_send_count, 0)
            return
        }
        owner.view!!.findViewById<View>(R.id.mCloudBottom).visibility = View.GONE
        owner.view!!.findViewById<RelativeLayout>(R.id.mCloudFileSend).visibility =
            View.VISIBLE
        owner.view!!.findViewById<TextView>(R.id.mFileCount)
            .text = owner.getString(R.string.disk_send_count, 1)
        // The click listener is replaced on each check, so Send always shares the most recently
        // checked content.
        owner.view!!.findViewById<Button>(R.id.mCloudSend).setOnClickListener(
            ShareFileClickListener(
                this,
                content
            )
        )
    }
}
