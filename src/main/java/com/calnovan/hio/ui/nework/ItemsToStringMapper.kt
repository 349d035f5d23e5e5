/*
 * Ignores the incoming item list and returns the repository's fetchUpcomingCounts Observable, so
 * each emitted list only acts as a trigger.
 */
package com.calnovan.hio.ui.nework

import io.reactivex.Observable
import io.reactivex.functions.Function
import com.chad.library.adapter.base.entity.MultiItemEntity

internal class ItemsToStringMapper(private val repository: WorkCompanyRepository) : Function<List<MultiItemEntity>, Observable<String>> {

    override fun apply(t: List<MultiItemEntity>): Observable<String> {
        return repository.fetchUpcomingCounts()
    }

}
