/*
 * Passes the incoming string to repository.fetchCompanyInfo and continues the stream with the
 * Boolean Observable that call returns.
 */
package com.calnovan.hio.ui.nework

import io.reactivex.functions.Function
import io.reactivex.Observable

internal class StringToBooleanMapper(private val repository: WorkCompanyRepository) : Function<String, Observable<Boolean>> {
    override fun apply(guidOrFilter: String): Observable<Boolean> {
        return repository.fetchCompanyInfo(guidOrFilter)
    }
}
