/*
 * On any error, sets the cached newsInfo to null so no earlier panel data remains.
 */
package com.calnovan.hio.ui.nework

import io.reactivex.functions.Consumer

internal object PanelListErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable?) {
        val helper = WorkDataCache.getInstance()
        helper.newsInfo = null
    }
}
