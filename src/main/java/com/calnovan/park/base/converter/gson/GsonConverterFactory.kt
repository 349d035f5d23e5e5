/*
 * Supplies Retrofit with Gson-backed converters. For each body type it looks up a Gson TypeAdapter
 * and wraps it in the matching request or response converter, and all converters share the
 * factory's Gson. Instances come only from the companion's create methods, because the constructor
 * is private.
 */
package com.calnovan.park.base.converter.gson

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class GsonConverterFactory private constructor(
        private val gson: Gson
) : Converter.Factory() {

    companion object {
        fun create(): GsonConverterFactory {
            // Falls back to a Gson with default settings.
            return create(Gson())
        }

        /**
         * Create an instance using `gson` for conversion. Encoding to JSON and
         * decoding from JSON (when no charset is specified by a header) will use UTF-8.
         */
        fun create(gson: Gson?): GsonConverterFactory {
            // Rejects null with an explicit message, so a Java caller fails here rather than later
            // during conversion.
            if (gson == null) throw NullPointerException("gson == null")
            return GsonConverterFactory(gson)
        }
    }

    override fun responseBodyConverter(
            type: Type,
            annotations: Array<Annotation>,
            retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // This never returns null, so Retrofit hands this factory every response type that reaches
        // it.
        val adapter = gson.getAdapter(TypeToken.get(type))
        return GsonResponseBodyConverter(gson, adapter)
    }

    override fun requestBodyConverter(
            type: Type,
            parameterAnnotations: Array<Annotation>,
            methodAnnotations: Array<Annotation>,
            retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        val adapter = gson.getAdapter(TypeToken.get(type))
        return GsonRequestBodyConverter(gson, adapter)
    }
}
