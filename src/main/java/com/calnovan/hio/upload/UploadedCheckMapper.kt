/*
 * A quick upload emits a single true at once; otherwise the chunk upload stream's per-chunk flags
 * are emitted.
 */
package com.calnovan.hio.upload

import io.reactivex.Observable
import io.reactivex.functions.Function

internal val UploadedCheckMapper = Function<UploadParams, Observable<Boolean>> { uploadParams ->
    if (uploadParams.isQuick) {
        Observable.just(true)
    } else {
        CloudTransferManager.uploadChunks(uploadParams)
    }
}
