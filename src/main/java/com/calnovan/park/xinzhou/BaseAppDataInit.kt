/*
 * Runs the app's startup setup. It stores the Application in a companion property for global
 * access, then initialises Bugly, Umeng, the AppUtils helper and the local database, in that
 * order.
 */
package com.calnovan.park.xinzhou

import android.app.Application
import com.tencent.bugly.Bugly
import com.umeng.commonsdk.UMConfigure
import com.calnovan.park.base.ui.AppInitializer
import com.calnovan.park.base.utils.LogUtils
import com.calnovan.park.xinzhou.database.DatabaseManager
import lib.app.utils.AppUtils

class BaseAppDataInit : AppInitializer {

    companion object {
        /**
         * Reading this before initialize has run throws UninitializedPropertyAccessException, and
         * only this class can assign it.
         */
        lateinit var instance: Application
            private set
    }

    override fun initialize(application: Application) {
        // Assigned first because initAppUtils reads this property rather than its own parameter.
        instance = application
        LogUtils.log("application=初始化app:$application")

        //初始化bugly
        initBugly(application)

        //初始化umeng
        initUmeng(application)

        //初始化utils
        initAppUtils(application)

        //初始化数据库
        val context = application.applicationContext
        DatabaseManager.init(context)
    }

    private fun initBugly(application: Application) {
        Bugly.init(application.applicationContext, "YOUR_BUGLY_APP_ID", false)
    }

    private fun initUmeng(application: Application) {
        UMConfigure.init(application.applicationContext, null, null, UMConfigure.DEVICE_TYPE_PHONE, null)
    }

    private fun initAppUtils(application: Application) {
        if (AppUtils.shouldSkip(instance)) {
            return
        }
        AppUtils.init(instance)
    }

}
