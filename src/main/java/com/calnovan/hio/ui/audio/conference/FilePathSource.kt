/*
 * Observable source that, on each subscription, resolves the path through
 * ConferenceHelper.getFileInfo and emits that one FileInfo before completing.
 */
package com.calnovan.hio.ui.audio.conference

import com.valrezo.ui.utils.FileInfo
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class FilePathSource(val path: String) : ObservableOnSubscribe<FileInfo> {
    override fun subscribe(emitter: ObservableEmitter<FileInfo>) {
        emitter.onNext(ConferenceHelper.getFileInfo(path))
        emitter.onComplete()
    }
}
