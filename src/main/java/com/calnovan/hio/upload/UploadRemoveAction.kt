/*
 * Removes the upload's entry from tasks once its chain ends, in any way.
 */
package com.calnovan.hio.upload

import io.reactivex.functions.Action

internal class UploadRemoveAction(
    private val uploadId: String
) : Action {
    override fun run() {
        CloudTransferManager.tasks.remove(uploadId)
    }
}
