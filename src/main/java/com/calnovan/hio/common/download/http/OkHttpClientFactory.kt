package com.calnovan.hio.common.download.http

import okhttp3.OkHttpClient as F

/**
 * Builds the client that download requests are sent through.
 */
interface OkHttpClientFactory {
    fun build(): F
}
