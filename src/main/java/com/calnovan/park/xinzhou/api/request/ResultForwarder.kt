/*
 * Unwraps a news DataResponse and passes only its data to the callback's onSuccess.
 * InteractionModel.requestDetail uses it as the onNext consumer, so the response wrapper never
 * reaches the callback.
 */
package com.calnovan.park.xinzhou.api.request

import io.reactivex.functions.Consumer
import com.calnovan.park.base.network.DataResponse
import com.calnovan.park.base.network.ResultCallback
import com.calnovan.park.xinzhou.interaction.CompanyInterationNewsData as CompanyInteractionNewsData

internal class ResultForwarder(private val callback: ResultCallback<CompanyInteractionNewsData>)
  : Consumer<DataResponse<CompanyInteractionNewsData>> {
  override fun accept(response: DataResponse<CompanyInteractionNewsData>) {
    callback.onSuccess(response.data)
  }
}
