/*
 * RxJava consumer that logs each list of strings with the prefix "list".
 */
package com.calnovan.hio.ui.disk

import io.reactivex.functions.Consumer
import com.calnovan.hio.common.utils.LogUtils

internal object ListLogConsumer : Consumer<List<String>> {
    override fun accept(it: List<String>) {
        LogUtils.Logger.log("list$it")
    }
}
