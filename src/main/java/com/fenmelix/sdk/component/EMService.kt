/*
 * Hosts the SDK core in an Android bound service. onCreate builds the conference component and
 * keeps its service object as the binder that onBind returns to clients. onStartCommand only reads
 * and logs any EMOptions extra and asks to be sticky. When the service is destroyed, it kills its
 * own process if EMSDKUtils reports a process named with the package name plus a colon as running.
 */
package com.fenmelix.sdk.component

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.fenmelix.sdk.core.bean.EMOptions
import com.fenmelix.sdk.core.injection.ConfComponentImpl
import com.fenmelix.sdk.core.service.CoreServiceImpl
import com.fenmelix.sdk.core.util.EMLog
import com.fenmelix.sdk.core.util.EMSDKUtils
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.debug
import org.jetbrains.anko.info

class EMService : Service(), AnkoLogger {

    /**
     * Created once per service instance in onCreate and handed to every binding.
     */
    private var coreBinder: CoreServiceImpl? = null

    override fun onBind(intent: Intent?): IBinder? {
        info("onBind ...mCoreBinder =$coreBinder ")
        return coreBinder
    }

    @SuppressLint("NewApi")
    override fun onCreate() {
        super.onCreate()
        debug("Core onCreate ")
        coreBinder = ConfComponentImpl.builder().setContext(applicationContext).build().confService
    }

    override fun onDestroy() {
        super.onDestroy()
        info("Core EMService onDestroy ")
        completeExit()
    }

    override fun onRebind(intent: Intent) {
        EMLog.d(TAG, "Core [onRebind] threadID:" + Thread.currentThread())
        super.onRebind(intent)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val options = intent?.getParcelableExtra<EMOptions>("EMOptions")
        info("Core onStartCommand ... intent $intent initOptions $options")
        EMLog.d(TAG, "[onStartCommand] threadID:" + Thread.currentThread())
        // START_STICKY asks the system to recreate the service after it is killed; the options
        // read above are logged but never applied.
        return Service.START_STICKY
    }

    override fun onUnbind(intent: Intent?): Boolean {
        info("Core EMService onUnbind ")
        return super.onUnbind(intent)
    }

    //完全退出
    private fun completeExit() {
        EMLog.w(TAG, "[COMPLETE EXIT]")
        try {
            // Only when this check succeeds does the service kill the process it runs in, and the
            // log line after killProcess may never be written.
            val isRunning = EMSDKUtils.isProcessRunning(this, packageName + ":")
            if (isRunning) {
                android.os.Process.killProcess(android.os.Process.myPid())
                EMLog.v(TAG, "killProcess ")
            }
        } catch (e: Exception) {
            EMLog.printErrStackTrace(TAG, e, "get Exception on onCompleteExit")
        }
    }

    companion object {
        private const val TAG = ".EMService"
    }
}
