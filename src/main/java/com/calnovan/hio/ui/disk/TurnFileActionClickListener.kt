/*
 * Confirms a move or upload in CloudTurnFileListActivity. Page types 0 and 1 each choose by file
 * path: with no local path, the existing file named by targetId is moved through the presenter;
 * with a path, the local file is uploaded into currentId and the callback opens the upload list.
 * Other page types do nothing.
 */
package com.calnovan.hio.ui.disk

import android.net.Uri
import android.view.View
import com.calnovan.hio.upload.CloudTransferManager
import java.io.File

class TurnFileActionClickListener(internal val activity: CloudTurnFileListActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (activity.getPageType()) {
            0 -> {
                val path = activity.getFilePath()
                if (path.isNullOrEmpty()) {
                    // Inside apply, this is the targetId; a null targetId sends nothing.
                    activity.targetId?.apply {
                        // Passes targetId, currentId and the source tend id, with a null tend id
                        // turned into an empty string.
                        activity.presenter.turnStorage2(this, activity.currentId, activity.sourceTendId ?: "")
                    }
                } else {
                    val uri = Uri.fromFile(File(path))
                    CloudTransferManager.uploadStorageFile(
                        uri,
                        parentId = activity.currentId,
                        callBack = TurnFileUploadCallback(this),
                        customName = activity.getFileName()
                    )
                }
            }
            1 -> {
                val path = activity.getFilePath()
                if (path.isNullOrEmpty()) {
                    activity.targetId?.apply {
                        // The company variant also passes the user id and the activity's tendId.
                        activity.presenter.turnCompanyStorage(
                            activity.getUid(),
                            this,
                            activity.sourceTendId ?: "",
                            activity.tendId,
                            activity.currentId
                        )
                    }
                } else {
                    val uri = Uri.fromFile(File(path))
                    // Positional arguments: uri, tend id (type), folder id, callback, file name; the
                    // order must match the upload signature.
                    CloudTransferManager.uploadStorageFile(
                        uri,
                        activity.tendId,
                        activity.currentId,
                        UploadFileCallback(this),
                        activity.getFileName()
                    )
                }
            }
        }
    }
}
