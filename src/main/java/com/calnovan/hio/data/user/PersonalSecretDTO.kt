/*
 * Carries one privacy switch. switchStatus takes a SWITCH_STATUS value, and switchType says which
 * setting it applies to.
 */
package com.calnovan.hio.data.user

import com.google.gson.annotations.SerializedName

/**
 * If no switchType is given, it defaults to the enterprise type.
 */
data class PersonalSecretDTO(

    @SerializedName("switchStatus")
    val switchStatus: Int,

    /**
     *  1:企业
     *  2:同事手机号
     */
    @SerializedName("switchType")
    val switchType: Int = SWITCH_TYPE_ENTERPRISE
) {

    companion object {
        /**
         *0: 关闭
         *1: 打开
         */
        const val SWITCH_STATUS_CLOSE = 0
        const val SWITCH_STATUS_OPEN = 1

        /**
         *  1:企业
         *  2:同事手机号
         */
        const val SWITCH_TYPE_ENTERPRISE = 1

        /**
         * Two switch types are defined here, with values 1 and 2.
         */
        const val SWITCH_TYPE_COLLEAGUE_MOBILE = 2
    }

}
