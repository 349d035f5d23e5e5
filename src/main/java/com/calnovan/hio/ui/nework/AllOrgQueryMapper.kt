/*
 * Each emitted item list is swapped for a fresh repository org-list fetch, and the incoming list
 * itself is never read.
 */
package com.calnovan.hio.ui.nework

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnovan.hio.data.entity.AllOrgQuery
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class AllOrgQueryMapper(private val repository: WorkCompanyRepository) :
    Function<List<MultiItemEntity>, Observable<List<AllOrgQuery>>> {
  override fun apply(it: List<MultiItemEntity>) = repository.fetchOrgList()
}
