package com.calnovan.hio.ui.nework

import io.reactivex.functions.Function as e_2
import io.reactivex.Observable as o

internal class BooleanToWorkMapper(private val repository: WorkCompanyRepository) : e_2<Boolean, o<Boolean>> {
    /**
     * The stream is built from the repository alone, whatever flag arrives.
     */
    override fun apply(it: Boolean): o<Boolean> {
        return repository.fetchUpcomingCounts()
    }
}
