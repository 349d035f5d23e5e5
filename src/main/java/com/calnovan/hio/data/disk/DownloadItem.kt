/*
 * Serializable item exposing an integer type; TITLE and DOWN are the constants.
 */
package com.calnovan.hio.data.disk

import java.io.Serializable

interface DownloadItem : Serializable {
    fun getItemType(): Int

    companion object {
        const val TITLE = 1
        const val DOWN = 2
    }
}
