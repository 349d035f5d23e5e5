/*
 * Ignores the incoming Boolean and switches to the repository's prerequisite check, whose Boolean
 * results continue the chain.
 */
package com.calnovan.hio.ui.nework

import io.reactivex.Observable
import io.reactivex.functions.Function

internal class PrerequisiteMapper(private val repository: WorkCompanyRepository) : Function<Boolean, Observable<Boolean>> {
    override fun apply(it: Boolean): Observable<Boolean> {
        return repository.checkPrerequisites()
    }
}
