/*
 * Tests whether other apps are installed by looking up their package names through the package
 * manager of MobSDK's context. Any thrown lookup counts as not installed, and the checking
 * variants also tell the user with a short toast.
 */
package com.calnovan.park.share

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.widget.Toast
import com.mob.MobSDK

object AppInstallChecker {

    /**
     * Any throwable, such as the not-found exception for an absent package, returns false and
     * shows the toast on the given context.
     */
    fun checkInstalled(akp: String, context: Context): Boolean {
        var isInstall = true
        try {
            val pm = MobSDK.getContext().packageManager
            val packageInfo: PackageInfo = pm.getPackageInfo(akp, PackageManager.GET_SIGNATURES)
            isInstall = packageInfo != null
        } catch (e: Throwable) {
            isInstall = false
            Toast.makeText(context, "client is not install or version low", Toast.LENGTH_SHORT).show()
        }
        return isInstall
    }

    /**
     * Silent form of the same lookup, for callers that only branch on the result.
     */
    fun isInstalled(akp: String, context: Context): Boolean {
        var isInstall = false
        try {
            val pm = MobSDK.getContext().packageManager
            val packageInfo: PackageInfo = pm.getPackageInfo(akp, PackageManager.GET_SIGNATURES)
            isInstall = packageInfo != null
        } catch (e: Throwable) {
            isInstall = false
        }
        return isInstall
    }

    /**
     * Stops at the first name that resolves, and toasts once if none resolves, including for an
     * empty array.
     */
    fun checkAnyInstalled(akp: Array<String>, context: Context) {
        var packageInfo: PackageInfo? = null
        for (packageName in akp) {
            try {
                packageInfo = MobSDK.getContext().packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
                if (packageInfo != null) {
                    break
                }
            } catch (e: Throwable) {
                //程序未安装
            }
        }
        if (packageInfo == null) {
            Toast.makeText(context, "client is not install or version low", Toast.LENGTH_SHORT).show()
        }
    }

}
