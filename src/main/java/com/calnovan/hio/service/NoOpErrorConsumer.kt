/*
 * Ignores any Throwable, so a subscription given it never fails for lack of an error handler.
 */
package com.calnovan.hio.service

import io.reactivex.functions.Consumer

internal object NoOpErrorConsumer : Consumer<Throwable> {
  override fun accept(t: Throwable) = Unit
}
