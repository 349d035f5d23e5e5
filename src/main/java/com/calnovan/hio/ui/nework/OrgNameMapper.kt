/*
 * Hands the organisation list to the repository's selectTendCompany and continues the chain with
 * the String values that Observable emits.
 */
package com.calnovan.hio.ui.nework

import com.calnovan.hio.data.entity.AllOrgQuery
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class OrgNameMapper(private val repository: WorkCompanyRepository) : Function<List<AllOrgQuery>, Observable<String>> {
    override fun apply(it: List<AllOrgQuery>): Observable<String> {
        return repository.selectTendCompany(it)
    }
}
