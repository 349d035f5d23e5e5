/*
 * The Boolean it receives is ignored, and the stream switches to the repository's cached work
 * applications whatever the flag's value.
 */
package com.calnovan.hio.ui.nework

import com.calnovan.hio.data.entity.WorkCommonApplication
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class CommonAppsMapper(private val repository: WorkCompanyRepository) :
    Function<Boolean, Observable<List<WorkCommonApplication>>> {
  override fun apply(
    it: Boolean
  ) = repository.loadCachedWorkApps()
}
