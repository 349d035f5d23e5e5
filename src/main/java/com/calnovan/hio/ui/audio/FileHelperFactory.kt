/*
 * A singleton function object whose invoke() builds a new AudioFilePresenterImpl on every call.
 */
package com.calnovan.hio.ui.audio

/**
 * Desc 创建 AudioFilePresenterImpl
 */
object FileHelperFactory  : () -> AudioFilePresenterImpl{
    override fun invoke(): AudioFilePresenterImpl {
        return AudioFilePresenterImpl()
    }

}
