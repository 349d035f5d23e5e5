/*
 * Carries a server-side error code that ErrorHandler copies unchanged into a BaseResponse.
 */
package com.calnovan.park.base.network

class BusinessException(val code: Int, message: String) : Exception(message)
