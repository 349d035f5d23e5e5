/*
 * Keeps the cloud activity's two bottom bars in step with how many list items the adapter reports
 * as checked, and turns on the adapter's selectable mode when the count reaches one.
 */
package com.calnovan.hio.ui.disk

import android.view.View
import com.calnovan.hio.R
import com.calnovan.hio.data.disk.CloudContent

class CloudBottomVisibilityListener internal constructor(private val activity: CloudActivity) :
    CloudListAdapter.ItemCheckedListener {
    override fun onItemChecked(content: CloudContent?, count: Int) {
        // A count of zero ends selection: the activity clears its selection, and the normal bottom
        // bar returns in place of the action bar.
        if (count == 0) {
            activity.clearSelection()
            activity.findViewById<View>(R.id.mCloudBottom).visibility = View.VISIBLE
            activity.findViewById<View>(R.id.mCloudEnAbleBottom).visibility = View.GONE
        } else {
            activity.findViewById<View>(R.id.mCloudBottom).visibility = View.GONE
            activity.findViewById<View>(R.id.mCloudEnAbleBottom).visibility = View.VISIBLE
            // Only an exact count of one makes the adapter selectable and redraws it, so larger
            // counts leave the adapter as it is and only keep the action bar shown.
            if (count == 1) {
                activity.adapter.run {
                    setSelectable(true)
                    notifyDataSetChanged()
                }
            }
        }
    }
}
