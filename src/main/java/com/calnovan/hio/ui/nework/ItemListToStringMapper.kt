/*
 * Ignores the incoming MultiItemEntity list and continues the stream with
 * repository.fetchItemNames, so the output depends only on the repository.
 */
package com.calnovan.hio.ui.nework

import io.reactivex.functions.Function
import io.reactivex.Observable
import com.chad.library.adapter.base.entity.MultiItemEntity

internal class ItemListToStringMapper(private val repository: WorkCompanyRepository) : Function<List<MultiItemEntity>, Observable<String>> {
    override fun apply(it: List<MultiItemEntity>): Observable<String> {
        return repository.fetchItemNames()
    }
}
