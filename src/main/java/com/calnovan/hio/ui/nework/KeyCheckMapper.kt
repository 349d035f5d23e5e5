package com.calnovan.hio.ui.nework

import c.a.o
import c.a.c.e_2

internal class KeyCheckMapper(private val repository: WorkCompanyRepository) : e_2<String, o<Boolean>> {
    /**
     * The upstream string is taken as the id passed to fetchCompanyInfo.
     */
    override fun apply(data: String): o<Boolean> {
        return repository.fetchCompanyInfo(data)
    }
}
