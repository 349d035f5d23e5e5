/*
 * Turns the outcome of a friend cancellation request into view updates, dropping both when the
 * presenter has no view.
 */
package com.calnovan.hio.ui.setting

import com.calnovan.hio.data.bean.BaseBean
import com.calnovan.hio.data.net.ResultCallback

internal class CancelFriendCallback(private val presenter: FriendListPresenterImpl,
                                    private val friendId: String) : ResultCallback<BaseBean>() {

    override fun onSuccess(data: BaseBean) {
        // The id comes from the constructor because the cancellation result itself is never read
        // for it.
        presenter.view?.onFriendCancelled(friendId)
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }
}
