package com.calnovan.hio.ui.nework

import io.reactivex.functions.Function as e_2
import io.reactivex.Observable as o

internal class StringToBooleanMapper(private val repository: WorkCompanyRepository) : e_2<String, o<Boolean>> {
    /**
     * The string is passed straight through as the company lookup key.
     */
    override fun apply(guidOrFilter: String): o<Boolean> {
        return repository.fetchCompanyInfo(guidOrFilter)
    }
}
