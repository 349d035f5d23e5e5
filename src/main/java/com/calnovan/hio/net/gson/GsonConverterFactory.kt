/*
 * Retrofit converter factory that writes request bodies and reads response bodies as JSON with one
 * Gson instance. The response side enforces the status check through GsonResponseBodyConverter.
 */
package com.calnovan.hio.net.gson

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Description: CustomGsonConverterFactory
 *
 */
class GsonConverterFactory
/**
 * 处理统一返回字段
 *
 * @param gson
 */
private constructor(private val gson: Gson) : Converter.Factory() {

    // It accepts every type, so Retrofit never consults a converter factory registered after this
    // one.
    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        val adapter = gson.getAdapter(TypeToken.get(type))
        return GsonResponseBodyConverter(gson, adapter)
    }

    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<Annotation>, methodAnnotations: Array<Annotation>, retrofit: Retrofit): Converter<*, RequestBody>? {
        val adapter = gson.getAdapter(TypeToken.get(type))
        return GsonRequestBodyConverter(gson, adapter)
    }

    companion object {

        fun create(): GsonConverterFactory {
            return create(Gson())
        }

        /**
         * A null Gson fails here, when the factory is made, rather than on the first request.
         */
        fun create(gson: Gson?): GsonConverterFactory {
            if (gson == null) throw NullPointerException("gson == null")
            return GsonConverterFactory(gson)
        }
    }
}
