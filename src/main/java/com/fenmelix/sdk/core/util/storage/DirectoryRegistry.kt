package com.fenmelix.sdk.core.util.storage

import android.os.Environment
import java.io.File

/**
 * The SDK's root folder and the key (appKey_user) of the account whose files it holds now
 */
class DirectoryRegistry {

    companion object {
        @Volatile
        var root: String = ""
            private set

        @Volatile
        var currentKey: String = ""
            private set

        /** File whose presence in the SDK folder turns log files off. */
        val disableFlag: String = "log.disable"

        @JvmStatic
        fun register(root: String, key: String) {
            this.root = root
            this.currentKey = key
        }

        @JvmStatic
        fun isDisabled(flag: String): Boolean {
            if (Environment.MEDIA_MOUNTED != Environment.getExternalStorageState()) return true
            return File(Environment.getExternalStorageDirectory(), "fenmelix/$flag").exists()
        }
    }
}
