/*
 * Pairs a nullable value with an integer tag and an optional id.
 */
package com.calnovan.hio.data.entity

data class SelectListBean(
    val value: String?,
    val tag: Int = NO_POINTER,
    val id: String? = null
) {

    companion object {
        val NO_POINTER = 0

        /**
         * Starts at -1 and can be reassigned only inside this class; tag defaults to NO_POINTER,
         * which is 0.
         */
        var POINTER = -1
            private set
    }
}
