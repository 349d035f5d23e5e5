/*
 * Discards the incoming Boolean and continues the stream with the Observable from
 * repository.fetchUpcomingCounts.
 */
package com.calnovan.hio.ui.nework

import io.reactivex.functions.Function
import io.reactivex.Observable

internal class BooleanToWorkMapper(private val repository: WorkCompanyRepository) : Function<Boolean, Observable<Boolean>> {
    override fun apply(it: Boolean): Observable<Boolean> {
        return repository.fetchUpcomingCounts()
    }
}
