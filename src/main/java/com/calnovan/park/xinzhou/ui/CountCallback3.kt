package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.net.ResultCallback

/**
 * Errors are ignored, so the unread count simply stays unchanged.
 */
class CountCallback3(private val presenter: MainMinePresenter) : ResultCallback<Any>() {

    override fun onSuccess(data: Any) {
        // Accepts any Number type, so Double or Long replies are truncated to Int.
        showCount((data as Number).toInt())
    }

    private fun showCount(count: Int) = presenter.view?.showUnreadCount(count)

    override fun onError(code: Int, msg: String) {
    }
}
