/*
 * Ignores the incoming Boolean and returns the repository's reloadData Observable, so each
 * upstream emission starts a reload.
 */
package com.calnovan.hio.ui.nework

import io.reactivex.Observable
import io.reactivex.functions.Function

internal class ReloadMapper(
        private val repository: WorkCompanyRepository
) : Function<Boolean, Observable<Boolean>> {

    override fun apply(t: Boolean): Observable<Boolean> {
        return repository.reloadData()
    }

}
