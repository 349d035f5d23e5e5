/*
 * Immutable group record whose natural ordering sorts groups by their full pinyin text.
 */
package com.calnovan.hio.data.chat

data class Group(
  val groupId: String = "",
  val groupName: String = "",
  val avatarUrl: String? = null,
  val groupNumber: Int = 0,
  val pinyinFull: String? = null,
  val pinyinSample: String? = null,
  val groupOwner: String? = null
) : Comparable<Group> {

  override fun compareTo(other: Group): Int {
    // A null pinyinFull compares as an empty string, so such groups sort first.
    return (pinyinFull ?: "").compareTo(other.pinyinFull ?: "")
  }

}
