/*
 * Supplies one UUID per app install. The first construction reads "device_id" from the private
 * "device_id.xml" preferences; if the key is absent, it generates a random UUID and saves it
 * there. The value is kept in a companion field shared by every instance, and the check is
 * repeated inside a lock on the class object. Once any constructor has run, getDeviceUuid returns
 * the same UUID from every instance, including after the app restarts.
 */
package com.calnovan.park.base.utils

import android.content.Context
import android.provider.Settings

import java.io.UnsupportedEncodingException
import java.util.UUID

class DeviceUuidFactory(context: Context) {

    companion object {
        private val prefsFileName = "device_id.xml"
        private val prefsKey = "device_id"

        private var deviceUuid: UUID? = null
    }

    init {
        if (deviceUuid == null) {
            synchronized(DeviceUuidFactory::class.java) {
                if (deviceUuid == null) {
                    val prefs = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE)
                    val id = prefs.getString(prefsKey, null)
                    if (null != id) {
                        // A stored value that is not a valid UUID string makes UUID.fromString
                        // throw IllegalArgumentException.
                        deviceUuid = UUID.fromString(id)
                    } else {
                        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                        try {
                            deviceUuid = UUID.randomUUID()
                        } catch (e: UnsupportedEncodingException) {
                            throw RuntimeException(e)
                        }

                        // The UUID is saved with apply(), so the companion field holds the value
                        // before the disk write completes.
                        prefs.edit().putString(prefsKey, deviceUuid!!.toString()).apply()
                    }
                }
            }
        }
    }

    fun getDeviceUuid(): UUID? = deviceUuid
}
