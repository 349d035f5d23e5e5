/*
 * View contract for screens that display a list of cloud contents or an error message.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.CloudContent
import com.calnovan.park.base.ui.BaseView

interface CloudContentView2 : BaseView {
    fun showCloudContents(contentList: List<CloudContent>)
    fun showError(errorMsg: String)
}
