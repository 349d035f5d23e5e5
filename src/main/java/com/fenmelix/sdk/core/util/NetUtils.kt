/*
 * Answers connectivity questions by querying the ConnectivityManager that Anko exposes on Context.
 * hasDataConnection tries Wi-Fi, mobile and Ethernet in turn, while the Wi-Fi and mobile helpers
 * delegate to isConnected, which maps NewWorkType to a platform constant. hasNetwork looks only at
 * the active network. No state is kept between calls.
 */
package com.fenmelix.sdk.core.util

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager

import org.jetbrains.anko.connectivityManager

/**
 * 网络工具类
 */
object NetUtils {

    @JvmStatic
    fun hasDataConnection(ctx:Context): Boolean {
        // Any exception from the lookups is swallowed and control falls to the final return, so an
        // error reads as no connection.
        try {
            val cm = ctx.connectivityManager
            // The first type that is both available and connected returns true, so a device on
            // both Wi-Fi and mobile logs only the Wi-Fi line.
            var netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            if (netInfo != null && netInfo.isAvailable && netInfo.isConnected) {
                EMLog.d("net", "has wifi connection")
                return true
            }

            netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
            if (netInfo != null && netInfo.isAvailable && netInfo.isConnected) {
                EMLog.d("net", "has mobile connection")
                return true
            }

            netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET)
            if (netInfo != null && netInfo.isAvailable && netInfo.isConnected) {
                EMLog.d("net", "has ethernet connection")
                return true
            }

            EMLog.d("net", "no data connection")
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * 检查网络是否可用
     */
    @SuppressLint("MissingPermission")
    @JvmStatic
    fun hasNetwork(ctx:Context): Boolean{
        val networkInfo = ctx.connectivityManager.activeNetworkInfo
        // Connection state is not checked here, so an active network that is available but still
        // connecting counts as true.
        return networkInfo != null && networkInfo.isAvailable
    }

    /**
     * 获取目标网络类型状态
     * @param newWorkType 网络类型
     * @return 返回是否已连接
     */
    @JvmStatic
    fun isConnected(ctx: Context, newWorkType: NewWorkType): Boolean {
        // The enum value is mapped to its ConnectivityManager network type constant.
        val type = when (newWorkType) {
            NewWorkType.MOBILE -> ConnectivityManager.TYPE_MOBILE
            NewWorkType.WIFI -> ConnectivityManager.TYPE_WIFI
            NewWorkType.ETHERNET -> ConnectivityManager.TYPE_ETHERNET
        }
        val networkInfo = ctx.connectivityManager.getNetworkInfo(type)
        // When getNetworkInfo returns null, the elvis defaults make the result false.
        return (networkInfo?.isAvailable ?: false) && (networkInfo?.isConnected ?: false)
    }

    /**
     * 判断Mobile网络是否已连接
     * @return 返回是否已连接
     */
    @JvmStatic
    fun isMobileConnected(ctx: Context): Boolean {
        return isConnected(ctx, NewWorkType.MOBILE)
    }

    /**
     * 判断Wifi网络是否已连接
     * @return 返回是否已连接
     */
    @JvmStatic
    fun isWifiConnected(ctx: Context): Boolean {
        return isConnected(ctx, NewWorkType.WIFI)
    }

}
