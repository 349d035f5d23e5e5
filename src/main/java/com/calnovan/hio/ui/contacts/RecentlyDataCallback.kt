/*
 * Gives the contacts presenter's view the recent-contact check result, or the error message
 * without its code; nothing happens without a view.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.org.RecentlyData

internal class RecentlyDataCallback(private val owner: ContactsPresenter) : ResultCallback<RecentlyData>() {
    override fun onSuccess(t: RecentlyData) {
        owner.view?.showRecently(t)
    }

    override fun onError(code: Int, message: String) {
        owner.view?.showError(message)
    }
}
