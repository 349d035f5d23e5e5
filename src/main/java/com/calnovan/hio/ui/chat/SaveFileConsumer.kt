/*
 * Shares a file after a save attempt: a true result shares the saved copy at mSavePath/mName, and
 * false falls back to sharing the original mPath.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.common.utils.MessageSender
import io.reactivex.functions.Consumer

internal class SaveFileConsumer(private val mActivity: FilePreviewActivity, private val mSavePath: String, private val mName: String, private val mPath: String) : Consumer<Boolean> {
    override fun accept(res: Boolean?) {
        if (res!!) {
            MessageSender.shareFile(mActivity, "$mSavePath/$mName", "com.my.release.provider")
        } else {
            MessageSender.shareFile(mActivity, mPath, "com.my.release.provider")
        }
    }
}
