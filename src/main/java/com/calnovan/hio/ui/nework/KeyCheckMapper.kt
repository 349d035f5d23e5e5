/*
 * Passes each incoming string to the repository's fetchCompanyInfo and returns its Boolean
 * Observable.
 */
package com.calnovan.hio.ui.nework

import io.reactivex.Observable
import io.reactivex.functions.Function

internal class KeyCheckMapper(private val repository: WorkCompanyRepository) : Function<String, Observable<Boolean>> {
    override fun apply(data: String): Observable<Boolean> {
        return repository.fetchCompanyInfo(data)
    }
}
