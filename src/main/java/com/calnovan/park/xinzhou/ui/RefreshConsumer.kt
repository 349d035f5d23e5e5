/*
 * Rx consumer that ignores each emitted value and calls the fragment presenter's refresh(true).
 */
package com.calnovan.park.xinzhou.ui

import io.reactivex.functions.Consumer

internal class RefreshConsumer(private val fragment: ConversationFragment) : Consumer<Any> {
    override fun accept(any: Any) {
        fragment.presenter.refresh(true)
    }
}
