/*
 * Exception carrying the numeric status of a failed API response.
 */
package com.calnovan.hio.data.net

/**
 * Description: API几口请求异常类
 *
 */
class ApiException(code: Int, message: String = "") : Exception(message) {

    var code: Int = 0

    init{ this.code = code}

}
