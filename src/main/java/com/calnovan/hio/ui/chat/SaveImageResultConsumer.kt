/*
 * Shows a toast for an image save: a null or empty file name gives the error text, and any other
 * name gives the success text including it.
 */
package com.calnovan.hio.ui.chat

import android.text.TextUtils
import com.calnovan.hio.R
import io.reactivex.functions.Consumer

class SaveImageResultConsumer(
    private val activity: WatchPictureActivity
) : Consumer<String> {
    override fun accept(fileName: String?) {
        val message = if (TextUtils.isEmpty(fileName)) activity.getString(R.string.app_save_image_error) else activity.getString(
            R.string.app_save_image,
            fileName
        )
        activity.showToast2(message)
    }
}
