/*
 * Holds one person returned by a search; every field except checkState, workStatus and isFriend is
 * nullable and defaults to null, so partly filled records can be built.
 */
package com.calnovan.hio.data.entity

data class SearchUser(
    val uid: String? = null,
    val mId: String? = null,
    val gender: Int? = null,
    val avatarUrl: String? = null,
    val name: String? = null,
    val job: String? = null,
    val mobile: String? = null,
    val pinyinFull: String? = null,
    val companyName: String? = null,
    val relationShip: String? = null,
    val department: String? = null,
    var checkState: Int = 1,
    val workName: String? = null,
    val workStatus: String = "1",
    val oaId: String? = null,
    val isFriend: Boolean = false
) : SearchItem {

    /**
     * Always returns 1, whatever the field values.
     */
    override fun getItemType(): Int = 1
}
