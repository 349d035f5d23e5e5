/*
 * Maps any throwable from a request into a BaseResponse, so both callback types can report it
 * through onFailure like a server answer. Network, parsing and argument errors get fixed codes and
 * resource strings. Business and HTTP errors keep their own codes, and anything else gets a
 * generic code.
 */
package com.calnovan.park.base.network

import android.support.annotation.StringRes
import com.google.gson.JsonParseException
import com.calnovan.park.base.BaseApplication
import com.calnovan.park.base.R
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * 错误处理
 *
 */
object ErrorHandler {

    private fun getStringRes(@StringRes id: Int): String {
        return BaseApplication.getInstanceDelegate().getString(id)
    }

    fun toApiResponse(e: Throwable): BaseResponse {
        // Every error is printed before it is mapped, so each failure reaches the log whatever the
        // caller does with it.
        e.printStackTrace()
        val response: BaseResponse
        // Each known exception class gets a fixed code and a localized message; a timeout, for
        // example, yields status 4001400 with the error_socket_time_out string.
        if (e is SocketTimeoutException) {
            response = BaseResponse(4001400, getStringRes(R.string.error_socket_time_out))
        } else if (e is ConnectException) {
            response = BaseResponse(40012, getStringRes(R.string.error_connection))
        } else if (e is JsonParseException) {
            response = BaseResponse(40013, getStringRes(R.string.error_json_parse))
        } else if (e is UnknownHostException) {
            response = BaseResponse(4001404, getStringRes(R.string.error_un_know_host))
        } else if (e is IllegalArgumentException) {
            response = BaseResponse(40015, getStringRes(R.string.error_illegal_argument))
        } else if (e is BusinessException) {
            // An HTTP 401 or a BusinessException with code 401 keeps that code, which
            // ResultCallback treats as an ended login; a null message becomes empty.
            response = BaseResponse(e.code, e.message ?: "")
        } else if (e is HttpException) {
            response = BaseResponse(e.code(), e.message ?: "")
        } else {
            response = BaseResponse(400100, getStringRes(R.string.error_un_know))
        }
        return response
    }

}
