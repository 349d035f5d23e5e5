package com.calnovan.hio.common.download.http

import com.calnovan.hio.data.net.AuthInterceptor
import g.F
import java.util.concurrent.TimeUnit

class OkHttpClientFactoryImpl : OkHttpClientFactory {
    override fun build(): F {
        // A new builder is made on each call, so each build returns a separate client.
        val builder = F().q()
        // Every client built here carries an AuthInterceptor.
        builder.b(AuthInterceptor())
        builder.a(10, TimeUnit.SECONDS)
        builder.b(15, TimeUnit.SECONDS)
        builder.c(15, TimeUnit.SECONDS)
        return builder.a()
    }
}
