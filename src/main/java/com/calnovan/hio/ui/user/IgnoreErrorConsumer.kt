package com.calnovan.hio.ui.user

/**
 * Accepts any Throwable and does nothing with it, so nothing is shown or rethrown.
 */
internal object IgnoreErrorConsumer : c.a.c.d_2<Throwable> {
    override fun accept(t: Throwable) {}
}
