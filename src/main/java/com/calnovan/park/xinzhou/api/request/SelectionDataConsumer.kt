/*
 * Takes a DataResponse carrying selection and questionnaire data, strips the envelope, and passes
 * the data field alone to the callback's onSuccess; the other response fields are dropped.
 */
package com.calnovan.park.xinzhou.api.request

import com.calnovan.park.base.network.DataResponse
import com.calnovan.park.base.network.ResultCallback
import com.calnovan.park.xinzhou.data.local.SelectionAndQuestionnaireData
import io.reactivex.functions.Consumer

/**
 * 精选和问卷数据
 */
internal class SelectionDataConsumer(private val view: ResultCallback<SelectionAndQuestionnaireData>)
  : Consumer<DataResponse<SelectionAndQuestionnaireData>> {

  override fun accept(response: DataResponse<SelectionAndQuestionnaireData>) {
    view.onSuccess(response.data)
  }
}
