/*
 * Common response wrapper whose JSON "result" field is parsed into data; status and msg go to
 * BaseBean.
 */
package com.calnovan.hio.data.net

import com.google.gson.annotations.SerializedName
import com.calnovan.hio.data.bean.BaseBean

/**
 * ApiResponse
 *
 * 接口统一返回结构，result 为具体数据
 *
 */
class ApiResponse<T> : BaseBean {
     /**
      * Null when the response has no "result" field.
      */
     @SerializedName("result")
     var data: T? = null

    constructor(status: Int, msg: String?, data: T?) : super(status, msg) {
        this.data = data
    }


}
