/*
 * View callbacks for showing file or folder trees, signalling that loading finished, and reporting
 * errors.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.CloudTreeList
import com.calnovan.park.base.ui.BaseView

interface CloudTreeView: BaseView {
  fun showFileTree(treeData: List<CloudTreeList>)
  fun showFolderTree(treeData: List<CloudTreeList>)
  fun onLoadFinished()
  fun showError(errMsg: String)
}
