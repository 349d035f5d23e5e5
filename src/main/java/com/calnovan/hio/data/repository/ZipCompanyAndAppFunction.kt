/*
 * Rx mapping step that pairs the company list fixed at construction with each emitted app list in
 * one WorkCompanyAndAppItems; neither list is filtered here.
 */
package com.calnovan.hio.data.repository

import io.reactivex.functions.Function
import com.calnovan.hio.data.entity.WorkCommonApplication
import com.calnovan.hio.data.entity.WorkCompanyAndAppItems
import com.calnovan.hio.data.entity.WorkCompanyItem

class ZipCompanyAndAppFunction(private val list: List<WorkCompanyItem>) :
    Function<List<WorkCommonApplication>, WorkCompanyAndAppItems> {

    /**
     * Combines the list given at construction with the emitted app list.
     */
    override fun apply(t: List<WorkCommonApplication>): WorkCompanyAndAppItems {
        return WorkCompanyAndAppItems(list, t)
    }
}
