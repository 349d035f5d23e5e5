/*
 * Declares what a chat screen must handle: message lists, the results of clearing records,
 * pinning, disturb and send-state changes, errors, loading state and a link check result.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.msg.model.IMMessage
import com.calnovan.park.base.ui.BaseView

interface ChatView3 : BaseView {
    fun showMessages(list: List<IMMessage>)

    fun onRecordsCleared()
    fun onSettingLoaded(type: String, cid: String)

    fun onTopChanged(fromCid: String)

    //设置是否免打扰
    fun onDisturbChanged(fromCid: String)
    fun onSendStateUpdated()

    fun showMessage(message: String)

    fun showError(errorMessage: String?)

    fun hideLoading()

    fun handleCheckResult(isEffective: String, url: String)

    /** Asks for the next page of messages. */
    fun loadMore()
}
