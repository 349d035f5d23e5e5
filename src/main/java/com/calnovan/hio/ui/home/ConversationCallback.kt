/*
 * Result callback that, on success, asks the presenter's attached view to refresh; errors are
 * ignored.
 */
package com.calnovan.hio.ui.home

import com.calnovan.hio.data.net.ResultCallback

class ConversationCallback(private val presenter: ConversationGuidePresenter) : ResultCallback<Any?>() {
    public override fun onSuccess(data: Any?) {
        // The cast throws if data is null or not a Boolean.
        notifyRefresh(data as Boolean)
    }

    public override fun onError(errorCode:Int, message:String) {
    }

    fun notifyRefresh(needRefresh: Boolean) {
        val view = presenter.getView()
        // No view is attached when this is null, and nothing happens then.
        if (view != null) {
            view.refresh()
        }
    }
}
