/*
 * Each emitted list of common applications goes to the repository's loadWorkApplications, and the
 * stream switches to that Boolean result.
 */
package com.calnovan.hio.ui.nework

import com.calnovan.hio.data.entity.WorkCommonApplication
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class CommonAppCheckMapper(private val repository: WorkCompanyRepository) :
    Function<List<WorkCommonApplication>, Observable<Boolean>> {
  override fun apply(it: List<WorkCommonApplication>) =
      repository.loadWorkApplications(it)
}
