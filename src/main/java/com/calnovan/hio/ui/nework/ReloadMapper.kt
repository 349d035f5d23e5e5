package com.calnovan.hio.ui.nework

import io.reactivex.Observable as o
import io.reactivex.functions.Function as e_2

internal class ReloadMapper(
        private val repository: WorkCompanyRepository
) : e_2<Boolean, o<Boolean>> {

    /**
     * The incoming flag is ignored; it only triggers reloadData.
     */
    override fun apply(t: Boolean): o<Boolean> {
        return repository.reloadData()
    }

}
