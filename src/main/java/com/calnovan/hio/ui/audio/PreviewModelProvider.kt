/*
 * Function object that returns a new AudioGroupSelectPreviewPresenter on every call; it is
 * private, so only this file can use it.
 */
package com.calnovan.hio.ui.audio

private object PreviewModelProvider : () -> AudioGroupSelectPreviewPresenter {

    override fun invoke(): AudioGroupSelectPreviewPresenter {
        return AudioGroupSelectPreviewPresenter()
    }

}
