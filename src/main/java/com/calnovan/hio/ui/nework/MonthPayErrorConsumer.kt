/*
 * On failure, clears the cached payroll, so the payroll card gets null data.
 */
package com.calnovan.hio.ui.nework

import io.reactivex.functions.Consumer

object MonthPayErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable?) {
        WorkDataCache.getInstance().monthPayroll = null
    }

}
