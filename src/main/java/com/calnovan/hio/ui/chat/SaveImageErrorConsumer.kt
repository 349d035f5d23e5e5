/*
 * Every error from the image-save stream shows the same toast; the throwable, which may be null,
 * is ignored.
 */
package com.calnovan.hio.ui.chat

import io.reactivex.functions.Consumer
import com.calnovan.hio.R

/**
 * rx报错
 */
internal class SaveImageErrorConsumer(private val activity: WatchPictureActivity) : Consumer<Throwable> {

    override fun accept(t: Throwable?) {
        val message = activity.getString(R.string.app_save_image_error)
        activity.showToast2(message)
    }

}
