/*
 * Pairs a room-selection dialog payload with a questionnaire dialog payload taken from one JSON
 * response.
 */
package com.calnovan.park.xinzhou.data.local

import com.google.gson.annotations.SerializedName

/**
 * 房间选择和问卷调查Bean
 */
data class SelectionAndQuestionnaireData(
    //房间选择
    @SerializedName("roomSelection") val roomSelection: DialogSelectionData,
    //问卷调查
    @SerializedName("questionnaire") val questionnaire: DialogQuestionnaireData
) {
    /**
     * SHOW_DIALOG is a plain val rather than const, so Kotlin callers read it through the
     * companion's getter.
     */
    companion object {
        //弹框默认显示
        val SHOW_DIALOG = 1
    }
}
