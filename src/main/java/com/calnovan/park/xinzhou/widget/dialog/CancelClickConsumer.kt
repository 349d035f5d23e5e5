/*
 * Handles a cancel click by only dismissing the chooser, without calling the listener.
 */
package com.calnovan.park.xinzhou.widget.dialog

import io.reactivex.functions.Consumer

internal class CancelClickConsumer<T>(private val dialog: PictureChooserDialog) : Consumer<T> {

    override fun accept(t: T) {
        dialog.dismiss()
    }
}
