/*
 * Gson body that sends one nullable number under the mobile key.
 */
package com.calnovan.hio.data.user

import com.google.gson.annotations.SerializedName

data class MobileDTO(@SerializedName("mobile") val mobile: String?)
