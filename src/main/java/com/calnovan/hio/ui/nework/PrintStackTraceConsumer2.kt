/*
 * Prints the stack trace of each error it receives and skips a null throwable.
 */
package com.calnovan.hio.ui.nework

import io.reactivex.functions.Consumer

internal object PrintStackTraceConsumer2 : Consumer<Throwable> {
  override fun accept(it: Throwable?) {
    it?.printStackTrace()
  }
}
