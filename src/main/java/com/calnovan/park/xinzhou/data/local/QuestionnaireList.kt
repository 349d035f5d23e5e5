/*
 * One questionnaire entry with a title, an id, a page URL and a thumbnail. It is Serializable, so
 * it can be put whole into a Bundle or an Intent extra.
 */
package com.calnovan.park.xinzhou.data.local

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class QuestionnaireList(

    @SerializedName("title") val title: String? = null,
    @SerializedName("id") val id: String,
    @SerializedName("webUrl") val webUrl: String? = null,
    @SerializedName("thumbnailUrl") val thumbnailUrl: String? = null

) : Serializable
