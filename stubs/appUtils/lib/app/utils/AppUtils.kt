// Stand-in for the lib.app.utils helper library: keeps the Application for later use, and is skipped in secondary processes.
package lib.app.utils

import android.app.Application
import android.os.Build

object AppUtils {
    @Volatile
    private var application: Application? = null

    @JvmStatic
    fun init(app: Application) {
        application = app
    }

    /** True in a process other than the app's main one (named after the package). */
    @JvmStatic
    fun shouldSkip(app: Application): Boolean {
        if (Build.VERSION.SDK_INT < 28) return false
        val process = Application.getProcessName() ?: return false
        return process != app.packageName
    }
}
