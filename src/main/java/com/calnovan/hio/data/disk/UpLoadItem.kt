/*
 * Gson-serializable list entry pairing UploadParams with a refresh flag, exposed through the
 * DownloadItem interface.
 */
package com.calnovan.hio.data.disk

import com.google.gson.annotations.SerializedName
import com.calnovan.hio.upload.UploadParams

data class UpLoadItem(
        @SerializedName("uploadparams")
    val uploadparams: UploadParams,
        @SerializedName("isRefresh")
    val isRefresh: Boolean) :DownloadItem {
    /**
     * Returns the fixed code 2 for every instance.
     */
    override fun getItemType(): Int {
        // upload entry type
        return 2
    }
}
