package com.calnovan.hio.data.repository

import io.reactivex.functions.Function
import com.calnovan.hio.data.entity.WorkCommonApplication
import com.calnovan.hio.data.entity.WorkCompanyAndAppItems

class ZipCompanyAndAppFunction(private val list: List<*>?) :
    Function<List<WorkCommonApplication>, WorkCompanyAndAppItems> {

    /**
     * Combines the list given at construction, possibly null, with the emitted app list.
     */
    override fun apply(t: List<WorkCommonApplication>): WorkCompanyAndAppItems {
        return WorkCompanyAndAppItems(list, t)
    }
}
