/*
 * Handles an album click by dismissing the chooser, then calling the listener's onPickAlbum if a
 * listener is set.
 */
package com.calnovan.park.xinzhou.widget.dialog

import io.reactivex.functions.Consumer

internal class AlbumClickConsumer<T>(private val dialog: PictureChooserDialog) : Consumer<T> {

    override fun accept(t: T) {
        dialog.dismiss()
        dialog.getListener()?.onPickAlbum()
    }
}
