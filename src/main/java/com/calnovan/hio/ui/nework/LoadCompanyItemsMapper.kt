/*
 * Ignores the Boolean trigger and switches to a company list load that reports through the given
 * list callback; each trigger starts a new load.
 */
package com.calnovan.hio.ui.nework

import com.chad.library.adapter.base.entity.MultiItemEntity
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class LoadCompanyItemsMapper(private val repository: WorkCompanyRepository, private val listener: WorkCompanyRepository.CompanyListCallBack) : Function<Boolean, Observable<List<MultiItemEntity>>> {
    override fun apply(t: Boolean): Observable<List<MultiItemEntity>> {
        // loads without an empty-company callback
        return repository.loadCompanyListData(null, listener)
    }
}
