package com.calnovan.hio.ui.nework

import io.reactivex.functions.Function as e_2
import io.reactivex.Observable as o
import com.calnovan.hio.data.entity.AllOrgQuery

internal class AllOrgNameMapper(private val repository: WorkCompanyRepository) : e_2<List<AllOrgQuery>, o<String>> {
    /**
     * The incoming org list goes unchanged to the repository, whose stream supplies the next
     * string.
     */
    override fun apply(it: List<AllOrgQuery>): o<String> = repository.selectTendCompany(it)
}
