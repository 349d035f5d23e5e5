/*
 * Serializable invite details; type defaults to 0 and sex to the string "1".
 */
package com.calnovan.hio.data.entity

import java.io.Serializable

data class InviteDTO(
    val type: Int = 0,
    val name: String?,
    val headerUrl: String?,
    val mobile: String?,
    val sex: String = "1",
) : Serializable
