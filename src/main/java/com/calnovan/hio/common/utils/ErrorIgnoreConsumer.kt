/*
 * Rx error consumer that drops every throwable, so a failure passes silently.
 */
package com.calnovan.hio.common.utils

import io.reactivex.functions.Consumer

internal object ErrorIgnoreConsumer : Consumer<Throwable> {
  override fun accept(it: Throwable?) {
  }
}
