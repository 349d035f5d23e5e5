/*
 * Prints an organization sync error and clears the shared updating flag.
 */
package com.calnovan.hio.service

import com.calnovan.hio.service.OrgUpdateService.updating
import io.reactivex.functions.Consumer

internal object OrgSyncErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
        updating.set(false)
    }
}
