/*
 * RxJava Action that runs the shared initializer's data setup and then its module setup. Any
 * exception is logged, not rethrown, and module setup is skipped when data setup throws.
 */
package com.calnovan.hio.ui.user

import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.common.utils.LogUtils
import io.reactivex.functions.Action

internal object DataInitRunnable : Action {
    override fun run() {
        try {
            BaseDataInit.initializer.initData()
            BaseDataInit.initializer.initModules()
        } catch (e: Exception) {
            LogUtils.log(e.printStackTrace().toString())
        }
    }
}
