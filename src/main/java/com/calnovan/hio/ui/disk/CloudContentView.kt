/*
 * View callbacks for showing a page of cloud contents, whether more pages exist, and load errors.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.CloudContent
import com.calnovan.park.base.ui.BaseView

interface CloudContentView: BaseView {

  fun showContents(contents: List<CloudContent>)
  fun setHasMore(hasMore: Boolean)
  fun showError(errMsg: String)
}
