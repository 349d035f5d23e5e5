/*
 * Gson-mapped approval statistics: how many approvals the user handled, plus the average handling
 * time for the user and for the whole company.
 */
package com.calnovan.hio.data.nework

import com.google.gson.annotations.SerializedName

data class NeworkReviewData(
        @SerializedName("approveDoneCntPersonal")
        val approveDoneCntPersonal: Int, // int      个人已处理审批数
        @SerializedName("approveTimeAvgPersonal")
        val approveTimeAvgPersonal: Int, // int      个人审批平均处理时长
        @SerializedName("approveTimeAvgCorp")
        val approveTimeAvgCorp: Int // int      企业审批平均时长
)
