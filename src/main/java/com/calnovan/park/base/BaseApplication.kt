package com.calnovan.park.base

import android.support.multidex.MultiDexApplication
import com.alibaba.android.arouter.launcher.ARouter
import com.calnovan.park.base.download.core.DownloadConfig
import com.calnovan.park.base.ui.AppInitializer
import com.calnovan.park.base.utils.DeviceUuidFactory
import kotlin.properties.Delegates

open class BaseApplication : MultiDexApplication() {

    companion object {
        /**
         * Set in onCreate before anything else runs; reading it earlier throws
         * IllegalStateException.
         */
        var instance by Delegates.notNull<BaseApplication>()

        /** The same application as [instance], under the name its callers use. */
        val instanceDelegate: BaseApplication
            @JvmName("instanceDelegateValue") get() = instance

        @JvmStatic
        fun getInstanceDelegate(): BaseApplication = instance
    }

    val deviceUuid: String
        @JvmName("deviceUuidValue") get() = getDeviceUuid()

    /**
     * Loaded by name so this module has no compile-time dependency on them; a missing class throws
     * ClassNotFoundException, which the catch below handles by skipping that class.
     */
    private val initClassNames = arrayOf("com.calnovan.park.xinzhou.BaseAppDataInit", "com.calnovan.hio.BaseDataInit")

    fun getDeviceUuid():String{
        val factory = DeviceUuidFactory(applicationContext)
        val uuid = factory.getDeviceUuid()
        return uuid.toString()
    }

    override fun onCreate() {
        super.onCreate()
        // Must come before initArouter and the actor construction, both of which read instance.
        instance = this
        initArouter()
        DownloadConfig.init(DownloadConfig.Builder.create(this).apply {
                enableAutoStart(false)
                enableDb(true)
                enableNotification(false)
                setDbActor(CustomSQLiteActor(instance))
        })
        // Runs last, so initializers see routing and download setup already done.
        initDataModules()
    }

    private fun initDataModules(){
        for (className in initClassNames) {
            try {
                (Class.forName(className).newInstance() as? AppInitializer)?.initialize(this)
            } catch (ex: java.lang.InstantiationException) {
                // Instantiation failures and missing classes are swallowed; a class that is not an AppInitializer
                // is skipped silently.
                ex.printStackTrace()
            } catch (ex: java.lang.ClassNotFoundException) {
                ex.printStackTrace()
            }

        }
    }

    private fun initArouter() {
        ARouter.init(instance)
    }

}
