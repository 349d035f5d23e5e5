/*
 * Handles the result of a file pick: a path result becomes a message, and a Uri result is uploaded
 * as the cover.
 */
package com.calnovan.hio.ui.sports

import android.net.Uri
import com.calnovan.hio.common.utils.FileSelectCallback

class PhotoCropListener(private val activity: SportsMineActivity) : FileSelectCallback {

    override fun onPathSelected(message: String) {
        activity.dispatchMessage(message)
    }

    override fun onUriSelected(uri: Uri) {
        // The loading indicator goes up before the upload starts, so it is visible for the whole
        // request.
        activity.showLoading()
        activity.getPresenterFor().uploadCover(uri)
    }

}
