/*
 * Observable source that emits the FileInfo given at construction once and then completes, with no
 * lookup.
 */
package com.calnovan.hio.ui.audio.conference

import com.valrezo.ui.utils.FileInfo
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class FileInfoSource(val fileInfo: FileInfo) : ObservableOnSubscribe<FileInfo> {
    override fun subscribe(emitter: ObservableEmitter<FileInfo>) {
        emitter.onNext(fileInfo)
        emitter.onComplete()
    }
}
