/*
 * Questionnaire dialog content, an optional title plus its entries, and it implements Serializable
 * so it can be written as Java serialized data.
 */
package com.calnovan.park.xinzhou.data.local

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DialogQuestionnaireData(
    @SerializedName("title")
    val title:String? = null,

    @SerializedName("list")
    val list: List<QuestionnaireList>
): Serializable
