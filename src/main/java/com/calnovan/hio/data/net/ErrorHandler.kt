/*
 * Maps any throwable from a request to a BaseResult of numeric code and user-facing message, with
 * texts looked up in BaseDataInit.
 */
package com.calnovan.hio.data.net

import com.google.gson.JsonParseException
import com.fenmelix.sdk.core.exception.EMException
import com.calnovan.hio.BaseDataInit
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import org.json.JSONException

object ErrorHandler {

    // 错误码：1002 默认错误，1003 参数异常，1004 网络连接异常，1005 数据解析异常
    fun toBaseResult(t: Throwable): BaseResult {
        // Every error is printed, whatever branch it takes.
        t.printStackTrace()
        // Anything no branch matches, such as a NullPointerException, keeps code 1002 and its
        // message.
        var message: String? = BaseDataInit.instance.getErrorMessage(1002)
        var code = 1002
        when {
            // Timeouts, refused connections and unknown hosts all map to 1004; a
            // SocketTimeoutException yields BaseResult(1004, getErrorMessage(1004)).
            t is SocketTimeoutException -> {
                message = BaseDataInit.instance.getErrorMessage(1004)
                code = 1004
            }
            t is ConnectException -> {
                message = BaseDataInit.instance.getErrorMessage(1004)
                code = 1004
            }
            t is JsonParseException || t is JSONException || t is ParseException -> {
                message = BaseDataInit.instance.getErrorMessage(1005)
                code = 1005
            }
            // Server failures keep the status and msg that GsonResponseBodyConverter put into the
            // ApiException, so status 401 becomes code 401.
            t is ApiException -> {
                message = t.message.toString()
                code = t.code
            }
            t is UnknownHostException ->{
                message = BaseDataInit.instance.getErrorMessage(1004)
                code = 1004
            }
            t is IllegalArgumentException -> {
                message = BaseDataInit.instance.getErrorMessage(1003)
                code = 1003
            }
            // EMException uses its own errorCode and looks its text up with getImErrorMessage
            // instead.
            t is EMException -> {
                message = BaseDataInit.instance.getImErrorMessage(t.errorCode)
                code = t.errorCode
            }
        }

        return BaseResult(code, message)
    }
}
