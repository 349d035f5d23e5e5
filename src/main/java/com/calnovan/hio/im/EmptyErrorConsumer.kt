package com.calnovan.hio.im

import c.a.c.Consumer

/**
 * Swallows any error, so failures reach nobody when this is used.
 */
object EmptyErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
    }
}
