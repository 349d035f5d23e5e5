/*
 * Pairs a mutable number with a type code defined in the companion.
 */
package com.calnovan.hio.data.entity

data class MobileType(var mobile: String, var mobileType: Int) {
    companion object {
        const val USER_MOBILE = 0
        const val COLLEAGUE_MOBILE = 1
    }
}
