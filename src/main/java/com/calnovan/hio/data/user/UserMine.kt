/*
 * Holds a read-only summary of name, company, signature, avatar URL and gender, each nullable.
 */
package com.calnovan.hio.data.user

data class UserMine(

    val name: String?,

    val company: String?,

    val signature: String?,

    val avatarUrl: String?,

    val gender: Int?

)
