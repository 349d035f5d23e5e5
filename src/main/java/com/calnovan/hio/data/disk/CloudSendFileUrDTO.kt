/*
 * Request body naming a single file by id under the JSON key fileId.
 */
package com.calnovan.hio.data.disk

import com.google.gson.annotations.SerializedName

data class CloudSendFileUrDTO(@SerializedName("fileId") val fileId: String)
