/*
 * Item callback contract in which onItemClick defaults flag to -1, title to null and educate to
 * false.
 */
package com.calnovan.park.xinzhou.ui

interface OnItemClickListener {
    fun onItemClick(type: Int, url: String?, flag: Int = -1, title: String? = null, educate: Boolean = false)
    fun onItemError(msg: String)
}
