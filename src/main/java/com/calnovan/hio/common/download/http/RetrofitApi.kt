package com.calnovan.hio.common.download.http

import c.a.i_2
import g.Q
import j.E
import j.c.e_2
import j.c.h_2
import j.c.u
import j.c.v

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
