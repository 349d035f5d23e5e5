/*
 * Consumer of Throwable with an empty accept body, so subscribing with it discards any error.
 */
package com.calnovan.hio.data.repository

import io.reactivex.functions.Consumer

internal class WorkModelGetWorkCommonData3 : Consumer<Throwable> {
    // errors are ignored
    override fun accept(e: Throwable) {}
}
