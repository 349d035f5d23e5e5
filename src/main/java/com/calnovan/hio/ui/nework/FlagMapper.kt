/*
 * Passes each incoming Boolean, with the key fixed at construction, to the repository's
 * syncEffectiveState and returns the resulting Observable unchanged.
 */
package com.calnovan.hio.ui.nework

import io.reactivex.Observable
import io.reactivex.functions.Function

internal class FlagMapper(private val repository: WorkCompanyRepository,
                 private val key: String) : Function<Boolean, Observable<Boolean>> {
    override fun apply(data: Boolean): Observable<Boolean> {
        return repository.syncEffectiveState(data, key)
    }

}
