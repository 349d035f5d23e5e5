/*
 * Reacts to a checked tree item by appending its sid and name to the path of the hosting
 * CloudNewFileActivity.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.CloudTreeList

class CloudNewFileTreeCallback(private val fragment: CloudNewFileFragment)
  : CloudTreeAdapter.OnTreeItemCheckedListener {

  override fun onItemChecked(info: CloudTreeList) {
    info ?. let {
      // An item missing either sid or name is ignored, and a host that isn't a
      // CloudNewFileActivity receives nothing.
      val parentId = it.sid ?: return
      val name = it.name ?: return

      if (fragment.activity is CloudNewFileActivity) {
        (fragment.activity as CloudNewFileActivity).appendPath(parentId, name)
      }
    }
  }
}
