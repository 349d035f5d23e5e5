/*
 * One aggregated row of customer counts keyed by quarter and source code; the companion constants
 * name the values expected in quarter and custSource.
 */
package com.calnovan.hio.data.nework

import com.google.gson.annotations.SerializedName

data class CrmCustomerSourceResult(
        @SerializedName("count")
        var count: Int,//计数
        @SerializedName("quarter")
        var quarter: Int,
        @SerializedName("custSource")
        var custSource: Int
){
    companion object {
        const val QUARTER_FIRST = 1
        const val QUARTER_SECOND = 2
        const val QUARTER_THIRD = 3
        const val QUARTER_FOURTH = 4

        //0 网销 1百度 2 会议 3 服务商 4 地销 9其他
        const val SOURCE_NET = 0
        /**
         * Source codes skip 5 to 8, and 9 is the catch-all.
         */
        const val SOURCE_BAIDU = 1
        const val SOURCE_METTING = 2
        const val SOURCE_WX = 3
        const val SOURCE_GROUND = 4
        const val SOURCE_OTHER = 9
    }
}
