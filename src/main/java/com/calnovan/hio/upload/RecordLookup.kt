/*
 * Ignores the placeholder value and switches the start chain to the record stream for this upload
 * id.
 */
package com.calnovan.hio.upload

import io.reactivex.Observable
import io.reactivex.functions.Function

internal class RecordLookup(
    private val uploadId: String
) : Function<Any, Observable<UploadParams>> {
    override fun apply(unit: Any): Observable<UploadParams> = CloudTransferManager.createPathObservable(uploadId)
}
