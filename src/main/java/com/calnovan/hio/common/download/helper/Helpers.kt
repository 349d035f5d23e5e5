package com.calnovan.hio.common.download.helper

import android.util.Log
import io.reactivex.disposables.Disposable

/** Disposes the subscription unless it is null or already disposed. */
fun dispose(disposable: Disposable?) {
    if (disposable != null && !disposable.isDisposed) {
        disposable.dispose()
    }
}

fun loge(message: String, throwable: Throwable? = null) {
    Log.e("HioDownload", message, throwable)
}
