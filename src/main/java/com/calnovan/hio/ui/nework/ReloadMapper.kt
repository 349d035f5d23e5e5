package com.calnovan.hio.ui.nework

import c.a.o
import c.a.c.e_2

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
