/*
 * RxJava function, shaped for flatMap, that passes each incoming app data list and the pa string
 * fixed at construction to the repository's loadAppCommonData. It returns that Observable as is.
 */
package com.calnovan.hio.ui.nework

import io.reactivex.Observable
import io.reactivex.functions.Function
import com.calnovan.hio.data.entity.AppCommonData

internal class AppCommonMapper(private val repository: WorkCompanyRepository,
                      private val pa: String) : Function<List<AppCommonData>, Observable<List<AppCommonData>>> {

    override fun apply(data: List<AppCommonData>): Observable<List<AppCommonData>> {
        return repository.loadAppCommonData(data, pa)
    }

}
