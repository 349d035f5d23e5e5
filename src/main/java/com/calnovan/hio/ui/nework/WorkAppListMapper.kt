/*
 * Ignores its Boolean trigger and switches to the repository's cached work application list, which
 * continues the chain as a new Observable.
 */
package com.calnovan.hio.ui.nework

import com.calnovan.hio.data.entity.WorkCommonApplication
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class WorkAppListMapper(private val repository: WorkCompanyRepository) : Function<Boolean, Observable<List<WorkCommonApplication>>> {
    override fun apply(it: Boolean): Observable<List<WorkCommonApplication>> {
        return repository.loadCachedWorkApps()
    }
}
