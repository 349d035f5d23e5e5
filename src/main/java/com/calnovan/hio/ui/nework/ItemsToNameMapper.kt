/*
 * Discards the item list and switches to the repository's upcoming-count fetch, so the chain
 * continues with that fetch's String emissions.
 */
package com.calnovan.hio.ui.nework

import com.chad.library.adapter.base.entity.MultiItemEntity
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class ItemsToNameMapper(private val repository: WorkCompanyRepository) : Function<List<MultiItemEntity>, Observable<String>> {
    override fun apply(it: List<MultiItemEntity>): Observable<String> {
        return repository.fetchUpcomingCounts()
    }
}
