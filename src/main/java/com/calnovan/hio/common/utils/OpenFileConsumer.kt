/*
 * Shares a file when given an Rx boolean. True shares dirPath/fileName and false falls back to
 * filePath, both through MessageSender.shareFile with the same provider authority.
 */
package com.calnovan.hio.common.utils

import android.content.Context
import io.reactivex.functions.Consumer

internal class OpenFileConsumer(
        private val context: Context,
        private val dirPath: String,
        private val fileName: String,
        private val filePath: String
) : Consumer<Boolean> {

    override fun accept(it: Boolean) {
        if (it) {
            MessageSender.shareFile(context, dirPath + "/" + fileName, "com.my.release.provider")
        } else {
            MessageSender.shareFile(context, filePath, "com.my.release.provider")
        }
    }
}
