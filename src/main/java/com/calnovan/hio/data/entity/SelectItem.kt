/*
 * A named choice with an optional id, whose checkState can change in place.
 */
package com.calnovan.hio.data.entity

data class SelectItem(
    val name: String,
    var checkState: Boolean,
    val id: String? = null
)
