/*
 * Adapts the repository's loadWorkModuleData into an RxJava function. The incoming application
 * list is passed alongside the list fixed at construction, and the resulting Observable is
 * returned unchanged.
 */
package com.calnovan.hio.ui.nework

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnovan.hio.data.entity.WorkCommonApplication
import io.reactivex.Observable
import io.reactivex.functions.Function

class ApplicationListMapper(private val presenter: WorkCompanyRepository, private val apps: List<WorkCommonApplication>) : Function<List<WorkCommonApplication>, Observable<List<MultiItemEntity>>> {
    override fun apply(t: List<WorkCommonApplication>): Observable<List<MultiItemEntity>> {
        return presenter.loadWorkModuleData(apps, t)
    }

}
