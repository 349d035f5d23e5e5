/*
 * Ignores the incoming string and asks the repository to load the company list with the
 * empty-state and list callbacks captured at construction, returning that Observable. The string
 * only orders this step after the upstream one.
 */
package com.calnovan.hio.ui.nework

import io.reactivex.Observable
import io.reactivex.functions.Function
import com.chad.library.adapter.base.entity.MultiItemEntity

internal class LoadItemsMapper(private val repository: WorkCompanyRepository,
                      private val emptyCallback: WorkCompanyRepository.EmptyCompanyCallBack,
                      private val cb: WorkCompanyRepository.CompanyListCallBack
                ) : Function<String, Observable<List<MultiItemEntity>>> {

    override fun apply(data: String): Observable<List<MultiItemEntity>> {
       return repository.loadCompanyListData(emptyCallback, cb)
    }

}
