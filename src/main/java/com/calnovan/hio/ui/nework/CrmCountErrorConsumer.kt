/*
 * On failure, passes null to setCrmCount for this consumer's CRM type and time.
 */
package com.calnovan.hio.ui.nework

import io.reactivex.functions.Consumer

internal class CrmCountErrorConsumer(private val crmType: Int, private val time: String) :
    Consumer<Throwable> {
  override fun accept(it: Throwable?) {
    WorkDataCache.getInstance().setCrmCount(
        crmType, time,
        null
    )
  }
}
