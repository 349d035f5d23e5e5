/*
 * Shows the folder for the clicked path segment's id; the position argument is not used.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.widget.PathTextView

class PathItemClickListener2(private val activity: CloudItemClickActivity) : PathTextView.OnItemClickListener {

    override fun onClick(currentId: String, postion: Int) {
        CloudItemClickActivity.showFolder(activity, currentId)
    }

}
