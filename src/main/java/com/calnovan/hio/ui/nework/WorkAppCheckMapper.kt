/*
 * Switches each emitted list of work applications to the repository's loadWorkApplications
 * Observable, so downstream receives its Boolean instead.
 */
package com.calnovan.hio.ui.nework

import com.calnovan.hio.data.entity.WorkCommonApplication
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class WorkAppCheckMapper(private val repository: WorkCompanyRepository) :
    Function<List<WorkCommonApplication>, Observable<Boolean>> {
  override fun apply(it: List<WorkCommonApplication>) =
      repository.loadWorkApplications(it)
}
