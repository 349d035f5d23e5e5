/*
 * Optional id, display text and real text; each defaults to null.
 */
package com.calnovan.hio.data.bean

data class DialogChoose(
    val id: String? = null,
    val displayText: String? = null,
    val realText: String? = null
)
