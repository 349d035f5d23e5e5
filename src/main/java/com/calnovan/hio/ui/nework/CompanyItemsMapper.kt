/*
 * Converts a list of company view objects into list items by deferring to the repository's
 * loadWorkItems, whose Observable replaces the input in the chain.
 */
package com.calnovan.hio.ui.nework

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnovan.hio.data.nework.RevisedWorkCompanyVO
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class CompanyItemsMapper(private val repository: WorkCompanyRepository) : Function<List<RevisedWorkCompanyVO>, Observable<List<MultiItemEntity>>> {
    override fun apply(it: List<RevisedWorkCompanyVO>): Observable<List<MultiItemEntity>> {
        return repository.loadWorkItems(it)
    }
}
