/*
 * Tells whether certain sharing clients are installed by scanning the full installed-package list
 * on every call. Each method stops at the first matching package name and returns false for a null
 * or empty list.
 */
package com.calnovan.park.share

import android.content.Context

object AppInstallChecker2 {
    fun isQqInstalled(context: Context): Boolean {
        val pm = context.packageManager
        // Flags of 0 request no extra package details, since only packageName is read, and the
        // list is fetched anew on each call without caching.
        val installedPackages = pm.getInstalledPackages(0)
        if (installedPackages != null) {
            for (pi in installedPackages) {
                val pn = pi.packageName

                // Any one of three package names counts as installed, so isQqInstalled covers both
                // the QQ and QZone paths in ShareDialog2.
                if (pn == "com.tencent.mobileqq") {
                    return true
                } else if (pn == "com.tencent.tim") {
                    return true
                } else if (pn == "com.tencent.qzone") {
                    return true
                }
            }
        }
        return false
    }

    fun isWeiboInstalled(context: Context): Boolean {
        val pm = context.packageManager
        val installedPackages = pm.getInstalledPackages(0)
        if (installedPackages != null) {
            for (pi in installedPackages) {
                val pn = pi.packageName
                if (pn == "com.sina.weibo") {
                    return true
                }
            }
        }
        return false
    }

    fun isWeChatInstalled(context: Context): Boolean {
        val pm = context.packageManager
        val installedPackages = pm.getInstalledPackages(0)
        if (installedPackages != null) {
            for (pi in installedPackages) {
                val pn = pi.packageName
                if (pn == "com.tencent.mm") {
                    return true
                }
            }
        }
        return false
    }
}
