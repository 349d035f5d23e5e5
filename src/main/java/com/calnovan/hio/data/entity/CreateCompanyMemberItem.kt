/*
 * Implementers report their kind through itemType, matched against HEADER (1) or CONTENT (2).
 */
package com.calnovan.hio.data.entity

interface CreateCompanyMemberItem {
    val itemType: Int
    companion  object{
        val HEADER = 1
        val CONTENT = 2
    }
}
