/*
 * Parses a response body with the Gson adapter and turns any BaseBean whose status is not 200 into
 * an ApiException. This makes server-side failures surface on the caller's error path.
 */
package com.calnovan.hio.net.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.calnovan.hio.common.utils.LogUtils
import com.calnovan.hio.data.bean.BaseBean
import com.calnovan.hio.data.net.ApiException
import okhttp3.ResponseBody
import retrofit2.Converter
import java.io.IOException

/**
 * Description: GsonResponseBoddyConverter
 *
 * 请求结果处理
 */
internal class GsonResponseBodyConverter<T>(private val gson: Gson, private val adapter: TypeAdapter<T>) : Converter<ResponseBody, T> {

    @Throws(IOException::class)
    override fun convert(value: ResponseBody): T? {
        // use closes the body even when parsing or the status check throws.
        value.use {
            val jsonReader = gson.newJsonReader(value.charStream())
            val result = adapter.read(jsonReader)
            // Types that are not BaseBean skip the check and are returned as parsed.
            if (result is BaseBean) {
                val baseBean = result as BaseBean?
                if (baseBean!!.status != 200) {
                    LogUtils.Logger.log("throw error")
                    // A status of 500 with msg null becomes ApiException(500, "").
                    throw ApiException(baseBean.status, baseBean.msg ?: "")

                }
            }
            return result
        }
    }
}
