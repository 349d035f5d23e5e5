/*
 * Declares the three callbacks the flow user screen must handle: the end of loading, errors and
 * the loaded user list.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.disk.FlowUserItem
import com.calnovan.park.base.ui.BaseView

interface FlowUserView : BaseView {

    fun dismissLoading()

    fun showError(message: String)

    fun showFlowUsers(data: List<FlowUserItem>)
}
