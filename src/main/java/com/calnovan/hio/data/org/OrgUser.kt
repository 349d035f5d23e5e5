/*
 * Mostly nullable value fields implementing OrgItem; only checkStatus and sort are var, so
 * changing them also changes equals and hashCode.
 */
package com.calnovan.hio.data.org

data class OrgUser(
    val uid: String?,
    val userId: String?,
    val mId: String?,
    val gender: Int?,
    val avatarUrl: String?,
    val job: String?,
    val name: String?,
    var checkStatus: Int? = null,
    val mobile: String? = null,
    val userOAId: String? = null,
    val workStatus: String? = null,
    val starState: Boolean = false,
    var sort: Int = 0
) : OrgItem {
    /**
     * Returns the constant 1 for every instance.
     */
    override fun getItemType(): Int {
        return 1
    }
}
