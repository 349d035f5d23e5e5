package com.fenmelix.sdk.core.cb

import com.fenmelix.sdk.core.http.ErrorMapper
import com.fenmelix.sdk.core.http.modal.Response
import retrofit2.Call
import retrofit2.Callback

/**
 * Hands the data of a REST call, turned by [onGetData] into the value the caller wants, to an
 * [EMValueCallBack]
 */
abstract class BaseRetrofitEMValueCallBack<T, R>(private val cb: EMValueCallBack<in R>) : Callback<Response<T>> {

    abstract fun onGetData(t: T): R

    override fun onResponse(call: Call<Response<T>>, response: retrofit2.Response<Response<T>>) {
        val body = response.body()
        if (response.isSuccessful && body != null) {
            val value = try {
                onGetData(body.data)
            } catch (e: Exception) {
                cb.onError(1, "数据解析异常,${e.message}")
                return
            }
            cb.onSuccess(value)
        } else {
            val exception = ErrorMapper.toException(response.errorBody())
            cb.onError(exception.errorCode, exception.detailMessage ?: "")
        }
    }

    override fun onFailure(call: Call<Response<T>>, t: Throwable) {
        ErrorMapper.reportValueError(t, cb)
    }
}
