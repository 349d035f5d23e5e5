/*
 * Holds the profile name, position, avatar, optional text and link pairs, invoice and enterprise
 * counts, and optional order and assistant sections, parsed by Gson using each SerializedName key.
 * The order and assistant sections both nest lists of the same item type, so their entries are
 * read and displayed the same way.
 */
package com.calnovan.hio.data.entity

import com.google.gson.annotations.SerializedName

data class MainMineData(
    @SerializedName("name") val name: String,
    @SerializedName("position") val position: String,
    @SerializedName("avatarUrl") val avatarUrl: String,
    @SerializedName("commentText") val commentText: String? = null,
    @SerializedName("commentUrl") val commentUrl: String? = null,
    @SerializedName("praiseText") val praiseText: String? = null,
    @SerializedName("praiseUrl") val praiseUrl: String? = null,
    @SerializedName("receivePraiseText") val receivePraiseText: String? = null,
    @SerializedName("receivePraiseUrl") val receivePraiseUrl: String? = null,
    @SerializedName("invoiceCount") val invoiceCount: Int,
    @SerializedName("enterpriseCount") val enterpriseCount: Int,
    @SerializedName("myOrder") val myOrder: MainMineMyOrderData? = null,
    @SerializedName("myAssistant") val myAssistant: MainMineMyAssistantData? = null)
