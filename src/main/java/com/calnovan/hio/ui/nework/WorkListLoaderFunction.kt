/*
 * Ignores its Boolean input and returns the repository's company list Observable, passing null
 * first and the stored listener as callback.
 */
package com.calnovan.hio.ui.nework

import com.chad.library.adapter.base.entity.MultiItemEntity
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class WorkListLoaderFunction(private val repository: WorkCompanyRepository, private val listener: WorkCompanyRepository.CompanyListCallBack) : Function<Boolean, Observable<List<MultiItemEntity>>> {
    override fun apply(t: Boolean): Observable<List<MultiItemEntity>> = repository.loadCompanyListData(null, listener)
}
