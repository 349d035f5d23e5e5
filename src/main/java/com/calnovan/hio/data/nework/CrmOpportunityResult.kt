/*
 * Sales funnel row: opportunity count and summed money for one stage.
 */
package com.calnovan.hio.data.nework

import com.google.gson.annotations.SerializedName

data class CrmOpportunityResult(
        @SerializedName("count")
        var count: Int,
        @SerializedName("sumMoney")
        var sumMoney: Double,
        @SerializedName("oppStage")//阶段在数据库  0-初步接洽，1-需求方确，2-方案或产品演示，3-合同报价，4-合同签订
        var oppStage: Int
){
    companion object {
        /**
         * FUNNEL_n maps to stage code n-1, so FUNNEL_3 matches oppStage 2.
         */
        const val FUNNEL_1 = 0
        const val FUNNEL_2 = 1
        const val FUNNEL_3 = 2
        const val FUNNEL_4 = 3
        const val FUNNEL_5 = 4
    }
}
