package com.calnovan.hio.ui.nework

import io.reactivex.Observable as o
import io.reactivex.functions.Function as e_2

internal class KeyCheckMapper(private val repository: WorkCompanyRepository) : e_2<String, o<Boolean>> {
    /**
     * The upstream string is taken as the id passed to fetchCompanyInfo.
     */
    override fun apply(data: String): o<Boolean> {
        return repository.fetchCompanyInfo(data)
    }
}
