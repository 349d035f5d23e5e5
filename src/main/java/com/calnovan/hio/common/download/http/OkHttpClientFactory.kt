/*
 * Contract for supplying the OkHttpClient used by download requests.
 */
package com.calnovan.hio.common.download.http

import okhttp3.OkHttpClient

interface OkHttpClientFactory {
    fun build(): OkHttpClient
}
