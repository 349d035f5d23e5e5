/*
 * Holds the user's enterprise state as a raw integer code.
 */
package com.calnovan.park.xinzhou.interaction

import com.google.gson.annotations.SerializedName

data class PeopleEnterPriseState(
        @SerializedName("enterpriseState")
        var enterpriseState: Int
)
