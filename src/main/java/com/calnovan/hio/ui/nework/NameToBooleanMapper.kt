/*
 * Uses each incoming string as the argument to the repository's company info fetch and continues
 * with its Boolean results.
 */
package com.calnovan.hio.ui.nework

import io.reactivex.Observable
import io.reactivex.functions.Function

internal class NameToBooleanMapper(private val repository: WorkCompanyRepository) : Function<String, Observable<Boolean>> {
    override fun apply(it: String): Observable<Boolean> {
        return repository.fetchCompanyInfo(it)
    }
}
