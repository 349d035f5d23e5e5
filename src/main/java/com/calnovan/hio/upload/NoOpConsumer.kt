/*
 * Ignores each result, since the chain's side-effect steps do the work.
 */
package com.calnovan.hio.upload

import io.reactivex.functions.Consumer

internal val NoOpConsumer = Consumer<Boolean> {
}
