/*
 * Bridges an Rx chain: each list of common applications it receives goes to the repository's
 * loadWorkApplications, and that Observable takes its place in the stream.
 */
package com.calnovan.hio.ui.nework

import com.calnovan.hio.data.entity.WorkCommonApplication
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class AppListSaveMapper(private val repository: WorkCompanyRepository) : Function<List<WorkCommonApplication>, Observable<Boolean>> {
    override fun apply(t: List<WorkCommonApplication>): Observable<Boolean> {
        return repository.loadWorkApplications(t)
    }
}
