/*
 * Function object that returns a new AudioGroupSelectPresenterImpl on every call; it is private,
 * so only this file can use it.
 */
package com.calnovan.hio.ui.audio

private object SelectPresenterProvider : () -> AudioGroupSelectPresenterImpl {

    override fun invoke(): AudioGroupSelectPresenterImpl {
        return AudioGroupSelectPresenterImpl()
    }

}
