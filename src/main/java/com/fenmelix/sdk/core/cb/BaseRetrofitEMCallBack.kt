package com.fenmelix.sdk.core.cb

import com.fenmelix.sdk.core.http.ErrorMapper
import com.fenmelix.sdk.core.http.modal.Response
import retrofit2.Call
import retrofit2.Callback

/**
 * Hands the outcome of a REST call whose data is not needed to an [EMCallBack]
 */
open class BaseRetrofitEMCallBack<T>(private val cb: EMCallBack) : Callback<Response<T>> {

    override fun onResponse(call: Call<Response<T>>, response: retrofit2.Response<Response<T>>) {
        if (response.isSuccessful && response.body() != null) {
            cb.onSuccess()
        } else {
            val exception = ErrorMapper.toException(response.errorBody())
            cb.onError(exception.errorCode, exception.detailMessage ?: "")
        }
    }

    override fun onFailure(call: Call<Response<T>>, t: Throwable) {
        ErrorMapper.reportError(t, cb)
    }
}
