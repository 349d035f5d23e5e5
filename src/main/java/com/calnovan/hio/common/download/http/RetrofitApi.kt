package com.calnovan.hio.common.download.http

import io.reactivex.Maybe as i_2
import okhttp3.ResponseBody as Q
import retrofit2.Response as E
import retrofit2.http.GET as e_2
import retrofit2.http.Header as h_2
import retrofit2.http.Streaming as u
import retrofit2.http.Url as v

interface RetrofitApi {
    /**
     * The response body type is Void, so no body is read.
     */
    @e_2
    fun check(
        @h_2("Range") range: String,
        @v url: String
    ): i_2<E<Void>>

    @u
    @e_2
    fun download(
        @h_2("Range") range: String,
        @v url: String
    ): i_2<E<Q>>
}
