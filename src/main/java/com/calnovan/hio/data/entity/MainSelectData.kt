/*
 * Bundles contacts with current and total counts, both defaulting to zero.
 */
package com.calnovan.hio.data.entity

data class MainSelectData(
    val list: List<ContactsItem>,
    val currentCount: Int = 0,
    val allCount: Int = 0
)
