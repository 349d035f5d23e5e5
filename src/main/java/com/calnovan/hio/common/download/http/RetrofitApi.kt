/*
 * Retrofit endpoints for downloads, each taking a Range header and a full URL.
 */
package com.calnovan.hio.common.download.http

import io.reactivex.Maybe
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url

interface RetrofitApi {
    /**
     * Asks only for the response status and headers, since the body type is Void.
     */
    @GET
    fun check(
        @Header("Range") range: String,
        @Url url: String
    ): Maybe<Response<Void>>

    @Streaming
    @GET
    fun download(
        @Header("Range") range: String,
        @Url url: String
    ): Maybe<Response<ResponseBody>>
}
