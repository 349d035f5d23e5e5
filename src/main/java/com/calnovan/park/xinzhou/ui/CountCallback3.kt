/*
 * Pushes an unread count to the presenter's view on success and silently ignores failures.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.network.ResultCallback

class CountCallback3(private val presenter: MainMinePresenter) : ResultCallback<Int>() {

    override fun onSuccess(data: Int) {
        // The value is widened to Number and then converted back to Int before it is shown.
        showCount((data as Number).toInt())
    }

    private fun showCount(count: Int) = presenter.view?.showUnreadCount(count)

    override fun onFailure(code: Int, msg: String) {
    }
}
