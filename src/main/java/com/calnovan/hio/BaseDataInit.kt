/*
 * Sets up the app's shared services at startup, keeps the signed-in user's profile and tears both
 * down on sign-out. initialize must run first: it stores the Application, attaches it to the
 * AppContext wrapper and starts logging and the Baidu map SDK, plus the IM SDK in the main process
 * only. The profile is cached in memory and backed by two stores, a Realm record and a JSON string
 * kept by AccountHelper. Each update method loads the profile, changes one field and writes it
 * back through saveMyInfo. clearSession and logout both run clearUserData, which stops services,
 * the account, downloads and queued work.
 */
package com.calnovan.hio

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.text.TextUtils
import androidx.work.WorkManager
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.mapapi.CoordType
import com.baidu.mapapi.SDKInitializer
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.valrezo.ui.utils.ConferenceManager
import com.fenmelix.sdk.core.util.NetUtils
import com.fenmelix.sdk.core.util.ProcessUtil
import com.calnovan.hio.common.download.DownloadManager
import com.calnovan.hio.common.utils.AppInitHelper
import com.calnovan.hio.common.utils.DateUtils
import com.calnovan.hio.common.utils.LogUtils
import com.calnovan.hio.data.net.ApiClient
import com.calnovan.hio.upload.CloudTransferManager
import com.calnovan.hio.data.local.RealmHelper
import com.calnovan.hio.data.user.MyInfoData
import com.calnovan.hio.im.IMLoginManager
import com.calnovan.hio.im.ImSdkManager
import com.calnovan.hio.service.OrgUpdateService
import com.calnovan.hio.service.SyncScheduler
import com.calnovan.hio.service.UpdateQueueService
import com.calnovan.park.base.BaseApplication
import com.calnovan.park.base.ui.AppInitializer
import com.calnovan.park.base.utils.AccountHelper
import com.calnovan.park.base.utils.DeviceUuidFactory
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.Date

class BaseDataInit : AppInitializer {

    companion object {
        /**
         * The application's Context once initialize has run; callers use it wherever a Context is
         * wanted.
         */
        @get:JvmName("instanceContext")
        val instance = SingletonHolder.appContext
        /**
         * Starts as BaseApplication.instanceDelegate and is replaced by the Application passed to
         * initialize, the only place that sets it.
         */
        @get:JvmName("applicationValue")
        var application: Application = BaseApplication.instanceDelegate
            private set

        // The names below are the other forms the code reaches the same singleton and application by.
        @JvmStatic
        fun getInstance(): BaseDataInit = SingletonHolder.dataInit

        @JvmStatic
        fun get(): BaseDataInit = getInstance()

        @JvmStatic
        fun getDataManager(): BaseDataInit = getInstance()

        @JvmStatic
        fun getNetworkLayer(): BaseDataInit = getInstance()

        @get:JvmName("dataManagerValue")
        val dataManager: BaseDataInit
            get() = getInstance()

        val accountManager: BaseDataInit
            get() = getInstance()

        val session: BaseDataInit
            get() = getInstance()

        val initializer: BaseDataInit
            get() = getInstance()

        val helper: BaseDataInit
            get() = getInstance()

        @JvmStatic
        fun getApplication(): Application = application

        val sApplication: Application
            get() = application

        @JvmStatic
        fun getContext(): Context = instance

        @get:JvmName("contextValue")
        val context: Context
            get() = instance

        @JvmStatic
        fun context(): Context = instance

        /**
         * Unlike instance, this returns the Application's own application Context, not the
         * AppContext wrapper.
         */
        fun getAppContext(): Context = application.applicationContext

        /** IM error codes are looked up among the em_error_ strings. */
        @JvmStatic
        fun getImErrorHelper(): ImErrorHelper = ImErrorHelper

        @JvmStatic
        fun getErrorHandler(): ImErrorHelper = ImErrorHelper

        val errorCodes: ImErrorHelper
            get() = ImErrorHelper
    }

    /**
     * Every lookup here reads em_error_ strings through the singleton's getEmErrorMessage, so a
     * code without its own string gets the shared fallback text.
     */
    object ImErrorHelper {
        fun getErrorMessage(code: Int): String = getInstance().getEmErrorMessage(code)

        fun errorMessage(code: Int): String = getInstance().getEmErrorMessage(code)

        fun getMessage(code: Int): String = getInstance().getEmErrorMessage(code)
    }

    /**
     * BaseDataInit.instance: the application context, with the error texts callers read from it.
     */
    class AppContext internal constructor() : ContextWrapper(null) {
        /**
         * On this wrapper getErrorMessage reads http_error_ strings, while
         * ImErrorHelper.getErrorMessage reads em_error_ ones.
         */
        fun getErrorMessage(code: Int): String = getInstance().getHttpErrorMessage(code)

        fun getImErrorMessage(code: Int): String = getInstance().getEmErrorMessage(code)

        fun getAppContext(): Context = applicationContext

        /**
         * Until this runs the wrapper has no base Context, so Context calls on
         * BaseDataInit.instance fail; initialize calls it right after storing the Application.
         */
        internal fun attach(application: Application) {
            // BaseApplication creates BaseDataInit by name on each start; the first application stays.
            if (baseContext == null) {
                attachBaseContext(application)
            }
        }
    }

    /**
     * Both singletons are built together the first time either one is read, under the JVM's
     * class-initialization lock.
     */
    private object SingletonHolder {
        val dataInit = BaseDataInit()
        val appContext = AppContext()
    }

    var isInitialized = false

    /**
     * Memory copy of the profile; null makes the next loadMyInfo read the stored JSON.
     */
    private var myInfo: MyInfoData? = null
    /**
     * Replaced rather than reused by initDisposables, because a disposed CompositeDisposable
     * disposes anything added to it later.
     */
    private var disposables = CompositeDisposable()

    override fun initialize(application: Application) {
        BaseDataInit.application = application
        instance.attach(application)

        AppInitHelper.init()
        LogUtils.logger.log("application=初始化olinkcc:${application}")

        SDKInitializer.initialize(BaseDataInit.application)
        SDKInitializer.setCoordType(CoordType.GCJ02)

        // The IM SDK is started only in the main process; other processes of the app skip it.
        if (ProcessUtil.INSTANCE.isMainProcess(application.applicationContext)) {
            ImSdkManager.instance.init(BaseApplication.instanceDelegate)
        }
    }

    /**
     * Writes in a fixed order: the memory cache, then a Realm transaction, then the JSON copy in
     * AccountHelper, so loadMyInfo still finds the profile after the cache is dropped.
     */
    fun saveMyInfo(myInfo: MyInfoData) {
        this.myInfo = myInfo

        val realm = RealmHelper.instance.getRealm()
        // use closes the Realm once executeTransaction, which runs synchronously, has finished.
        realm.use { realm ->
            realm.executeTransaction(UserInfoTransaction(realm, myInfo))
        }

        val json = Gson().toJson(myInfo)
        AccountHelper.setUserInfo(json)
    }

    /**
     * Returns the cached profile if there is one. Otherwise it parses the JSON kept by
     * AccountHelper and caches the result. Empty JSON or a parse error gives null and leaves the
     * cache empty, so the next call tries again.
     */
    fun loadMyInfo(): MyInfoData? {
        val cache = myInfo
        if (cache != null) {
            return cache
        }

        val json = AccountHelper.getUserInfo()
        if (!TextUtils.isEmpty(json)) {
            try {
                myInfo = Gson().fromJson(json, MyInfoData::class.java)
                return myInfo
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
            }
        }

        return null
    }

    /**
     * Each update method does nothing when no profile can be loaded; otherwise it changes one
     * field and saves, rewriting both stores.
     */
    fun updateSignature(signature: String?) {
        val data = loadMyInfo()
        if (data != null) {
            data.signature = signature
            saveMyInfo(data)
        }
    }

    /**
     * The Date is stored as the text DateUtils.formatDate produces.
     */
    fun updateBirthday(date: Date) {
        val data = loadMyInfo()
        if (data != null) {
            data.birthday = DateUtils.formatDate(date)
            saveMyInfo(data)
        }
    }

    fun updateMobile(mobile: String?) {
        val data = loadMyInfo()
        if (data != null) {
            data.mobile = mobile
            saveMyInfo(data)
        }
    }

    fun updateGender(gender: Int) {
        val data = loadMyInfo()
        if (data != null) {
            data.gender = gender
            saveMyInfo(data)
        }
    }


    /**
     * The nickname goes to AccountHelper even when no profile is loaded; the profile's name
     * changes only when one is.
     */
    fun updateNickName(nickName: String) {
        AccountHelper.setNickName(nickName)

        val data = loadMyInfo()
        if (data != null) {
            data.name = nickName
            saveMyInfo(data)
        }
    }

    fun updateAddress(city: String) {
        val data = loadMyInfo()
        if (data != null) {
            data.address = city
            saveMyInfo(data)
        }
    }

    fun updateProfession(params: String) {
        val data = loadMyInfo()
        if (data != null) {
            data.profession = params
            saveMyInfo(data)
        }
    }

    fun updateAvatarUrl(url: String?) {
        val data = loadMyInfo()
        if (data != null) {
            data.avatarUrl = url
            saveMyInfo(data)
        }
    }

    /**
     * Builds a new DeviceUuidFactory on each read and returns its UUID as text.
     */
    val deviceUuid: String
        get() {
            val factory = DeviceUuidFactory(application.applicationContext)
            return factory.getDeviceUuid().toString()
        }

    /**
     * Calls IM logout with false only when loginStatus is nonzero, then clears user data; no
     * navigation follows.
     */
    fun clearSession() {
        if (IMLoginManager.loginStatus() != 0) {
            IMLoginManager.logout(false)
        }

        clearUserData()
    }

    /**
     * Clears user data and then opens the /hio/login route with the Application as Context; unlike
     * clearSession, it makes no IM logout call.
     */
    fun logout() {
        clearUserData()

        ARouter.getInstance()
                .build("/hio/login")
                .navigation(application)
    }

    /**
     * First stops the update queue and OrgUpdateService. Then it signs the account out through
     * AccountHelper and drops the cached profile. Last, it cancels downloads, cloud transfers,
     * WorkManager jobs, network calls and the conference.
     */
    private fun clearUserData() {
        UpdateQueueService.stop(application)

        OrgUpdateService.onDestroy(application)
        SyncScheduler.activate(application)

        AccountHelper.logout()

        myInfo = null

        // clearAll returns a stream that does nothing until it is subscribed, so this subscribe
        // call is what runs the clearing.
        DownloadManager.clearAll()
                .subscribe()

        CloudTransferManager.cancelAll()

        WorkManager.getInstance()?.cancelAllWork()
        ApiClient.instance.cancelAll()

        ConferenceManager.getInstance().endConferenceForLogout()
    }

    fun getMyInfo(): MyInfoData? = loadMyInfo()

    fun getMyInfoData(): MyInfoData? = loadMyInfo()

    @get:JvmName("myInfoDataValue")
    val myInfoData: MyInfoData?
        get() = loadMyInfo()

    /**
     * Drops only the memory copy; the next load reads the stored profile again.
     */
    fun clearMyInfo() {
        myInfo = null
    }

    /**
     * Only non-null arguments apply, each through its own update method, so every field given
     * costs a full save: three fields give three Realm transactions and three JSON writes.
     * birthday is in epoch milliseconds and becomes a Date.
     */
    fun updateAccountData(mobile: String? = null, nickname: String? = null, signature: String? = null,
                          professionalName: String? = null, city: String? = null, birthday: Long? = null) {
        mobile?.let { updateMobile(it) }
        nickname?.let { updateNickName(it) }
        signature?.let { updateSignature(it) }
        professionalName?.let { updateProfession(it) }
        city?.let { updateAddress(it) }
        birthday?.let { updateBirthday(Date(it)) }
    }

    fun setHeaderUrl(url: String?) = updateAvatarUrl(url)

    fun setAccountGender(gender: Int) = updateGender(gender)

    fun deleteAccount() = clearSession()

    fun onLogout() = clearSession()

    fun getDeviceId(): String = deviceUuid

    fun getDeviceNo(): String = deviceUuid

    fun getString(resId: Int): String = application.getString(resId)

    fun getAppContext(): Context = application.applicationContext

    fun appContext(): Context = application.applicationContext

    /** The conversation list shows its connection-error row while the device has no network. */
    fun isConnectError(): Boolean = !NetUtils.hasDataConnection(application.applicationContext)

    /** Starts the data updates that clearUserData stops. */
    fun initData() {
        UpdateQueueService.start()
    }

    fun initModules() {
        OrgUpdateService.reset()
    }

    fun getErrorMessage(code: Int): String = getHttpErrorMessage(code)

    fun getImErrorMessage(code: Int): String = getEmErrorMessage(code)

    fun getEmErrorMessage(eCode: Int): String = lookupStringResource("em_error_", eCode)

    fun getHttpErrorMessage(hCode: Int): String = lookupStringResource("http_error_", hCode)

    /**
     * Builds a resource name from the prefix and the code (http_error_ and 7 give http_error_7)
     * and looks it up in the app's package. For an unknown name getIdentifier returns 0,
     * getString(0) then throws NotFoundException, and the catch falls back to
     * R.string.http_error_1002.
     */
    private fun lookupStringResource(prefix: String, code: Int): String {
        val resources = application.applicationContext.resources
        val resId = resources.getIdentifier(prefix + code, "string", application.applicationContext.packageName)
        return try {
            application.applicationContext.resources.getString(resId)
        } catch (ignored: Resources.NotFoundException) {
            application.applicationContext.resources.getString(R.string.http_error_1002)
        }
    }

    /**
     * Added subscriptions stay until initDisposables disposes them.
     */
    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * Disposes the current subscriptions and starts a fresh CompositeDisposable, so later
     * addDisposable calls keep their subscriptions.
     */
    fun initDisposables() {
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
        disposables = CompositeDisposable()
    }

}
