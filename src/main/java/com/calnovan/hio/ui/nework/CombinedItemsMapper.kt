/*
 * Discards the incoming string and switches the stream to the repository's company list load,
 * passing both callbacks fixed at construction, so each emitted string starts a fresh load.
 */
package com.calnovan.hio.ui.nework

import com.chad.library.adapter.base.entity.MultiItemEntity
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class CombinedItemsMapper(private val repository: WorkCompanyRepository, private val task: WorkCompanyRepository.EmptyCompanyCallBack, private val listener: WorkCompanyRepository.CompanyListCallBack) : Function<String, Observable<List<MultiItemEntity>>> {
    override fun apply(it: String): Observable<List<MultiItemEntity>> {
        return repository.loadCompanyListData(task, listener)
    }
}
