package com.calnovan.hio.im

import c.a.c.Consumer

/**
 * Drops every error without logging.
 */
object EmptyThrowableConsumer : Consumer<Throwable> {

    override fun accept(t: Throwable?) {

    }
}
