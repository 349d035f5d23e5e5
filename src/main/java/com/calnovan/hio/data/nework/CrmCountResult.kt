/*
 * Gson-mapped CRM statistics response: lists of funnel stages, quarterly orders, quarterly
 * customer sources and monthly new customers, plus two counters and the period string.
 */
package com.calnovan.hio.data.nework

import com.google.gson.annotations.SerializedName

/**
 * Gson can leave a missing key null despite the non-null types.
 */
data class CrmCountResult(
        @SerializedName("crmNewMaxCount")
        var crmNewMaxCount: Int,
        @SerializedName("crmNewPoints")
        var crmNewPoints: Int,
        @SerializedName("crmOpportunity")
        var crmOpportunity: List<CrmOpportunityResult>,
        @SerializedName("crmOrder")
        var crmOrder: List<CrmOrderResult>,
        @SerializedName("crmCustomerSource")
        var crmCustomerSource: List<CrmCustomerSourceResult>,
        @SerializedName("crmNewCustomer")
        var crmNewCustomer: List<CrmNewCustomerResult>,
        @SerializedName("countTime")
        var countTime: String
)
