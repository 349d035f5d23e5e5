/*
 * On any stream error, clears the cached workTime so no earlier work date stays stored.
 */
package com.calnovan.hio.ui.nework

import io.reactivex.functions.Consumer

internal object WorkDateClearOnError : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        WorkDataCache.getInstance().workTime = null
    }
}
