/*
 * Hands an incoming AllOrgQuery list to the repository's selectTendCompany and continues the
 * stream with the Observable of strings that call returns.
 */
package com.calnovan.hio.ui.nework

import io.reactivex.functions.Function
import io.reactivex.Observable
import com.calnovan.hio.data.entity.AllOrgQuery

internal class AllOrgNameMapper(private val repository: WorkCompanyRepository) : Function<List<AllOrgQuery>, Observable<String>> {
    override fun apply(it: List<AllOrgQuery>): Observable<String> = repository.selectTendCompany(it)
}
