package com.calnovan.hio.data.net

/**
 * Description: 接口请求处理后返回
 */
data class BaseResult(val code: Int = 0, val message: String? = "")
