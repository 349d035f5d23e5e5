/*
 * Pairs a list of company items with a list of applications.
 */
package com.calnovan.hio.data.entity

data class WorkCompanyAndAppItems(
        val comapanys:List<WorkCompanyItem>,
        val appList : List<WorkCommonApplication>
)
