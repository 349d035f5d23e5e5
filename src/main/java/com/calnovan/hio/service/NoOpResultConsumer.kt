/*
 * Ignores every ApiResponse, for subscriptions that run only for their side effects.
 */
package com.calnovan.hio.service

import com.calnovan.hio.data.net.ApiResponse
import io.reactivex.functions.Consumer

internal object NoOpResultConsumer : Consumer<ApiResponse<*>> {
  override fun accept(r: ApiResponse<*>) = Unit
}
