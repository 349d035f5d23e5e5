/*
 * Works as an RxJava source that saves the bitmap shown in the activity's zoom view with
 * FileUtils, emits one string and then completes.
 */
package com.calnovan.hio.ui.chat

import android.graphics.Bitmap
import com.calnovan.hio.common.utils.FileUtils
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class BitmapSaveEmitter(private val activity: WatchPictureActivity) : ObservableOnSubscribe<String> {

    override fun subscribe(emitter: ObservableEmitter<String>) {
        val bitmap = activity.zoomImageView?.imageBitmap
        if (bitmap != null) {
            val file = FileUtils.FileIconUtils.saveBitmap(activity, bitmap)
            emitter.onNext(file)
        } else {
            // With no bitmap the empty string is sent, which SaveImageResultConsumer shows as a
            // save error.
            emitter.onNext("")
        }
        emitter.onComplete()
    }
}
