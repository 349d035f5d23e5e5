package com.calnovan.hio.ui.nework

import io.reactivex.Observable as o
import io.reactivex.functions.Function as e_2
import com.calnovan.hio.data.entity.AppCommonData

internal class AppCommonMapper(private val repository: WorkCompanyRepository,
                      private val pa: String) : e_2<List<AppCommonData>, o<List<AppCommonData>>> {

    /**
     * Ignores nothing from upstream: the incoming list is passed to the repository together with
     * pa, and its observable replaces the stream.
     */
    override fun apply(data: List<AppCommonData>): o<List<AppCommonData>> {
        return repository.loadAppCommonData(data, pa)
    }

}
