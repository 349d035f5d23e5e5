/*
 * Accepts any Boolean, including null, and does nothing with it.
 */
package com.calnovan.hio.ui.nework

import io.reactivex.functions.Consumer

internal object NoOpBooleanConsumer2 : Consumer<Boolean> {
  override fun accept(it: Boolean?) {
  }
}
