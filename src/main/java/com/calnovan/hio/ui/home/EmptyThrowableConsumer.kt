package com.calnovan.hio.ui.home

import io.reactivex.functions.Consumer as d_2

/**
 * Swallows every error without logging, so failures leave no trace here.
 */
internal object EmptyThrowableConsumer : d_2<Throwable> {
    override fun accept(throwable: Throwable?) {
    }
}
