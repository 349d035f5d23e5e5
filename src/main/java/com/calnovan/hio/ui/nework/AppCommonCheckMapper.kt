package com.calnovan.hio.ui.nework

import io.reactivex.Observable as o
import io.reactivex.functions.Function as e_2
import com.calnovan.hio.data.entity.AppCommonData

internal class AppCommonCheckMapper(private val repository: WorkCompanyRepository,
                           private val pa: String) : e_2<List<AppCommonData>, o<Boolean>> {
    /**
     * Turns the loaded app list into one enabled/disabled answer for pa, as decided by the
     * repository.
     */
    override fun apply(data: List<AppCommonData>): o<Boolean> {
        return repository.checkAppEnabled(data, pa)
    }

}
