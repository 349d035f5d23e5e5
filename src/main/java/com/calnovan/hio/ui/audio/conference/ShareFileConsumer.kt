/*
 * Singleton consumer that hands each emitted FileInfo, null included, to ConferenceManager's
 * doShareFile.
 */
package com.calnovan.hio.ui.audio.conference

import com.valrezo.ui.utils.ConferenceManager
import com.valrezo.ui.utils.FileInfo
import io.reactivex.functions.Consumer

internal object ShareFileConsumer : Consumer<FileInfo> {
    override fun accept(info: FileInfo?) {
        ConferenceManager.getInstance().doShareFile(info)
    }
}
