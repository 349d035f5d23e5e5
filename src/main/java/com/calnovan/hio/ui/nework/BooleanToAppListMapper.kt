/*
 * Ignores the incoming Boolean and switches the stream to the repository's loadCachedWorkApps
 * Observable of WorkCommonApplication lists.
 */
package com.calnovan.hio.ui.nework

import io.reactivex.functions.Function
import io.reactivex.Observable
import com.calnovan.hio.data.entity.WorkCommonApplication

internal class BooleanToAppListMapper(private val repository: WorkCompanyRepository) : Function<Boolean, Observable<List<WorkCommonApplication>>> {
    /**
     * The flag's value has no effect, because true and false lead to the same call.
     */
    override fun apply(it: Boolean): Observable<List<WorkCommonApplication>> {
        return repository.loadCachedWorkApps()
    }
}
