/*
 * Supplies the file provider authority: the package name plus ".file.provider".
 */
package com.calnovan.park.base

object FileProviderHelper {

    private val authority = "${BaseApplication.instance.packageName}.file.provider"

    fun getAuthority():String = authority

}
