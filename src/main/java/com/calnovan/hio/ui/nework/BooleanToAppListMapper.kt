package com.calnovan.hio.ui.nework

import io.reactivex.functions.Function as e_2
import io.reactivex.Observable as o
import com.calnovan.hio.data.entity.WorkCommonApplication

internal class BooleanToAppListMapper(private val repository: WorkCompanyRepository) : e_2<Boolean, o<List<WorkCommonApplication>>> {
    /**
     * Loads the cached app list from the repository, whatever flag arrives.
     */
    override fun apply(it: Boolean): o<List<WorkCommonApplication>> {
        return repository.loadCachedWorkApps()
    }
}
