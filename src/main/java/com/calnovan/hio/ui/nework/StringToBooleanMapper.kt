package com.calnovan.hio.ui.nework

import c.a.c.e_2
import c.a.o

internal class StringToBooleanMapper(private val repository: WorkCompanyRepository) : e_2<String, o<Boolean>> {
    /**
     * The string is passed straight through as the company lookup key.
     */
    override fun apply(guidOrFilter: String): o<Boolean> {
        return repository.fetchCompanyInfo(guidOrFilter)
    }
}
