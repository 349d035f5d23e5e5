package com.calnovan.hio.common.download.core

import android.content.Context
import com.calnovan.hio.common.download.http.OkHttpClientFactory
import com.calnovan.hio.common.download.http.OkHttpClientFactoryImpl

/**
 * Settings of the download manager, set once at start through init.
 */
object DownloadConfig {

    var context: Context? = null
        private set

    var debug = false
        private set

    /** Whether missions are kept across starts of the app. */
    var enableDb = false
        private set

    var okHttpClientFactory: OkHttpClientFactory = OkHttpClientFactoryImpl()
        private set

    fun init(builder: Builder) {
        context = builder.context.applicationContext
        debug = builder.debug
        enableDb = builder.enableDb
        okHttpClientFactory = builder.okHttpClientFactory
    }

    class Builder private constructor(internal val context: Context) {
        internal var debug = false
        internal var enableDb = false
        internal var okHttpClientFactory: OkHttpClientFactory = OkHttpClientFactoryImpl()

        fun setDebug(debug: Boolean): Builder {
            this.debug = debug
            return this
        }

        fun enableDb(enable: Boolean): Builder {
            this.enableDb = enable
            return this
        }

        companion object {
            fun create(context: Context): Builder = Builder(context)
        }
    }
}
