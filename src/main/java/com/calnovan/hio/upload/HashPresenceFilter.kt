/*
 * Runs the server hash check only when no tempPath is stored; a stored tempPath skips it and
 * forces a chunk upload by clearing isQuick.
 */
package com.calnovan.hio.upload

import android.text.TextUtils
import io.reactivex.Observable
import io.reactivex.functions.Function

internal val HashPresenceFilter = Function<UploadParams, Observable<UploadParams>> { uploadParams ->
    if (TextUtils.isEmpty(uploadParams.tempPath)) {
        CloudTransferManager.checkFileHashExists(uploadParams)
    } else {
        uploadParams.isQuick = false
        Observable.just(uploadParams)
    }
}
