/*
 * Groups a cid, a numeric code and a message, all required and non-null.
 */
package com.calnovan.hio.event

data class IMError(val cid: String,
                   val code: Int,
                   val msg: String)
