/*
 * Carries which CRM statistic to count, as one of the companion codes, and the year.
 */
package com.calnovan.hio.data.nework

data class CrmCountDTO(
        val countType: Int, //1是销售漏斗 2是订单统计3.客户新增来源 4.新增客户
        val countTime: String//年 2018
) {
    companion object {
        /**
         * Zero is not among the types listed on countType.
         */
        const val CRM_ALL = 0
        const val CRM_FUNNEL = 1
        const val CRM_ORDERS = 2
        const val CRM_SOURCE_CUSTOMER = 3
        const val CRM_NEW_CUSTOMER = 4
    }
}
