/*
 * Turns an unread-count result into a section selection: onSuccess converts the number to Int and
 * passes it to handleCount.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.network.ResultCallback

class CountCallback2(private val owner: MajordomoPresenter) : ResultCallback<Int>() {

    override fun onSuccess(message: Int) {
        handleCount((message as Number).toInt())
    }

    override fun onFailure(errorCode: Int, message: String) {

    }

    fun handleCount(newsCount: Int) {
        // Nothing happens when the presenter has no attached view.
        owner.view?.selectSection(newsCount)
    }
}
