/*
 * Converts failed HTTP calls into the SDK's error types. toException parses a raw error body into
 * an EMException, and toErrorResponse gets an ErrorResponse from any throwable. The two report
 * methods pick either the network error or toErrorResponse, then call onError. Code 1 is used
 * wherever no code can be read.
 */
package com.fenmelix.sdk.core.http

import android.text.TextUtils
import android.util.Log

import com.google.gson.Gson
import com.fenmelix.sdk.core.cb.EMCallBack
import com.fenmelix.sdk.core.cb.EMError
import com.fenmelix.sdk.core.cb.EMValueCallBack
import com.fenmelix.sdk.core.exception.EMException
import com.fenmelix.sdk.core.http.modal.ErrorResponse
import com.fenmelix.sdk.core.util.EMLog

import okhttp3.ResponseBody

import retrofit2.HttpException

import java.io.IOException

object ErrorMapper {
    
    /**
     * A null body gives code 1 at once. Otherwise the body is read whole as UTF-8, which consumes
     * it, and then parsed; if nothing is parsed, the default message and code 1 are used.
     */
    fun toException( errorBody: ResponseBody?): EMException {
        val result: EMException
        var errorResponse: ErrorResponse? = null
        if (errorBody == null) {
            result = EMException("服务返回包体为空",1)
        } else {
            val string = String(errorBody.bytes(), Charsets.UTF_8)
            try {
                errorResponse = Gson().fromJson(string, ErrorResponse::class.java)
                Log.i("GroupManagerImpl", "core getEMException errorResponse $errorResponse ")
            } catch (p: Exception) {
                // Parse failures return here instead of falling through. An IOException keeps the
                // network code with its message appended, and anything else, such as malformed
                // JSON, gives code 1.
                if (p is IOException) {
                    return EMException(EMError.NET_ERROR.desc + p.message, EMError.NET_ERROR.value)
                } else {
                    return EMException("请求错误,包体解析异常", 1)
                }
            }

            val errorMsg = errorResponse?.message?:"未知错误"
            val errorCode  = errorResponse?.code?:1

            result = EMException(errorMsg,errorCode)
        }
        return result
    }

    /**
     * For an HttpException the error body is read as UTF-8: a missing or empty body gives code 1
     * with fixed text, and an unparseable one gives code 1 with the raw body and parser message.
     * Any other throwable, null included, gives code 1 and its message, which prints as "null"
     * when absent.
     */
    fun toErrorResponse(e: Throwable?): ErrorResponse {
        val errorResponse: ErrorResponse
        if (e is HttpException) {
            val errorMsg = e.response()?.errorBody()?.bytes()?.let { String(it, Charsets.UTF_8) }

            errorResponse = if (TextUtils.isEmpty(errorMsg)) {
                ErrorResponse(1, "错误信息为空", "")
            } else {
                EMLog.i("GroupManagerImpl", "Core response  errorMsg:" + errorMsg + " ")
                try {
                    Gson().fromJson(errorMsg, ErrorResponse::class.java)
                } catch (error: Exception) {
                    ErrorResponse(1, "请求错误,errorMsg:" + errorMsg + "," + error.message, "")
                }
            }
        } else {
            errorResponse = ErrorResponse(1, "请求错误,${e?.message}", "")
        }
        return errorResponse
    }

    /**
     * IOException is tested first, so timeouts and dropped connections report the network code and
     * never reach toErrorResponse.
     */
    fun reportError(e: Throwable?, cb: EMCallBack) {
        var code: Int
        var errMsg: String?
        if (e is IOException) {
            code = EMError.NET_ERROR.value
            errMsg = EMError.NET_ERROR.desc + e.message
        } else {
            val errorResponse = toErrorResponse(e)
            EMLog.i("GroupManagerImpl", "Core response  errorResponse:" + errorResponse + " ")
            code = errorResponse.code
            errMsg = errorResponse.message
        }
        cb.onError(code, errMsg)
    }

    /**
     * Uses the same mapping as reportError, so value callbacks see the same codes for the same
     * failure.
     */
    fun reportValueError(e: Throwable?, cb: EMValueCallBack<*>) {
        val code: Int
        val errMsg: String?
        if (e is IOException) {
            code = EMError.NET_ERROR.value
            errMsg = EMError.NET_ERROR.desc + e.message
        } else {
            val errorResponse = toErrorResponse(e)
            EMLog.i("GroupManagerImpl", "Core errorResponse: " + errorResponse + " ")
            code = errorResponse.code
            errMsg = errorResponse.message
        }
        cb.onError(code, errMsg)
    }
}
