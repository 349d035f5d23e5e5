/*
 * Starts a fresh load of company list data for each incoming string. The string itself is ignored,
 * and repository.loadCompanyListData is called with the two callbacks captured at construction.
 */
package com.calnovan.hio.ui.nework

import io.reactivex.functions.Function
import io.reactivex.Observable
import com.chad.library.adapter.base.entity.MultiItemEntity

internal class MultiItemMapper(private val repository: WorkCompanyRepository, private val typeArg: WorkCompanyRepository.EmptyCompanyCallBack, private val sortArg: WorkCompanyRepository.CompanyListCallBack) : Function<String, Observable<List<MultiItemEntity>>> {
    override fun apply(guidOrFilter: String): Observable<List<MultiItemEntity>> {
        // Each emission triggers the same call, so repeated strings run the load again.
        return repository.loadCompanyListData(typeArg, sortArg)
    }
}
