/*
 * Holds one person's nullable profile fields and a star flag, and sorts users by their pinyinFull
 * text.
 */
package com.calnovan.hio.data.user

data class User(

    var uid: String? = null,

    var mId: String? = null,

    var gender: Int? = null,

    var avatarUrl: String? = null,

    var name: String? = null,

    var job: String? = null,

    var mobile: String? = null,

    var pinyinFull: String? = null,

    var companyName: String? = null,

    var relationShip: String? = null,

    var department: String? = null,


    /** 是否加星标 */
    var starState: Boolean = false

) : Comparable<User> {

    override fun compareTo(other: User): Int {
        // A null pinyinFull counts as an empty string, so such users sort before any named one;
        // for example, null comes before "a".
        return this.pinyinFull.orEmpty().compareTo(other.pinyinFull.orEmpty())
    }
}
