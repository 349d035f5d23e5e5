/*
 * Runs as a callable task that lets the presenter append its default entries to the given list. It
 * then returns that same list, changed in place.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.net.rx.CallableTask
import com.calnovan.hio.data.disk.FlowUserItem

class FlowUserLoader(private val presenter: FlowUserPresenter,private val list: ArrayList<FlowUserItem>) : CallableTask<List<FlowUserItem>> {

    override fun call(): List<FlowUserItem> {
        presenter.addDefaultFlowItems(list)
        return list
    }

}
