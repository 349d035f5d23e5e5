/*
 * Moves CloudNewFileActivity to the folder tapped in its path bar.
 */
package com.calnovan.hio.ui.disk

import android.view.View
import com.calnovan.hio.R
import com.calnovan.hio.widget.PathTextView

class PathItemClickListener(private val activity: CloudNewFileActivity) : PathTextView.OnItemClickListener {

    override fun onClick(currentId: String, position: Int) {
        // An empty id is stored as "root"; showFolder gets the id as tapped, and the R.id.ll view
        // is hidden only for the empty id.
        activity.currentId = if (currentId.isEmpty()) "root" else currentId
        CloudNewFileActivity.showFolder(activity, currentId)
        if (currentId.isEmpty()) {
            activity.findViewById<View>(R.id.ll).visibility = View.GONE
        }
    }
}
