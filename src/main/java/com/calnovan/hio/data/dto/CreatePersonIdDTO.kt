/*
 * Holds one optional, mutable person id string that defaults to null.
 */
package com.calnovan.hio.data.dto

data class CreatePersonIdDTO(
    var createPersonId: String? = null
)
