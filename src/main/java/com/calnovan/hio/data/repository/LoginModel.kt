/*
 * Handles login and tenant setup. The captcha call decodes a base64 string into a Bitmap. login
 * posts the credentials and, when the response carries LoginData, passes it to loginEM. loginEM
 * stores the tokens and profile in AccountHelper, points the IM SDK at the returned app key and
 * logs into IM. Every outcome ends in loginSuccess or loginError, which set the logged-in flag or
 * clear login info before calling the callback. The login and tenant requests subscribe on
 * Schedulers.io and deliver on the Android main thread.
 */
package com.calnovan.hio.data.repository

import android.graphics.Bitmap
import android.text.TextUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import com.fenmelix.sdk.EMClient
import com.fenmelix.sdk.core.exception.EMException
import com.tencent.bugly.crashreport.CrashReport
import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.api.UserApi
import com.calnovan.hio.api.WorkApi
import com.calnovan.hio.net.rx.SchedulerUtils
import com.calnovan.hio.common.utils.ImageUtils2
import com.calnovan.hio.common.utils.LogUtils
import com.calnovan.hio.data.dto.TenantDTO
import com.calnovan.hio.data.local.RealmHelper
import com.calnovan.hio.data.net.ApiClient
import com.calnovan.hio.data.net.ApiException
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.user.LoginDTO
import com.calnovan.hio.data.user.LoginData
import com.calnovan.hio.data.user.MobileDTO
import com.calnovan.hio.im.IMLoginManager
import com.calnovan.hio.im.ImCallBack
import com.calnovan.hio.im.ImSdkManager
import com.calnovan.hio.ui.nework.WorkDataCache
import com.calnovan.park.base.BaseApplication
import com.calnovan.park.base.utils.AccountHelper
import com.calnovan.park.base.utils.UserSession

/**
 * 登录
 */
class LoginModel {

    /**
     * 获取登录验证码
     */
    fun getIdentifyingCode(mobile: String, callBack: ResultCallback<Bitmap>): Disposable {
        val mobileDTO = MobileDTO(mobile)
        // A null data field fails the stream with ApiException(20002). Otherwise
        // ImageUtils2.decodeBitmap turns the string into a Bitmap, and subscribeObservable routes
        // the result or error to callBack.
        val observable: Observable<Bitmap> = ApiClient.instance.create(UserApi::class.java)
            .getValidateCodeBase64(mobileDTO)
            .map { response ->
                val data = response.data
                if (data == null) {
                    throw ApiException(20002)
                }
                ImageUtils2.decodeBitmap(data)
            }
        return SchedulerUtils.subscribeObservable(observable, callBack)
    }

    /**
     * 登陆
     */
    fun login(loginDTO: LoginDTO, callback: ResultCallback<Boolean>): Disposable {
        // Only a non-null response.data continues to the IM login; a null body fails with code
        // 20002.
        return ApiClient.instance.create(UserApi::class.java).login(loginDTO)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { response ->
                val loginData = response.data
                if (loginData != null) {
                    // the account logged in with, which account safety's 我的账号 shows
                    AccountHelper.setRecordAccount(loginDTO.userName)
                    loginEM(loginData, callback)
                } else {
                    callback.onError(ApiException(20002))
                }
            }, Consumer { callback.onError(it) })
    }

    /**
     * The user id is saved and the work store reloaded before the app key is checked, so these
     * steps run even when the login later fails.
     */
    private fun loginEM(data: LoginData, callback: ResultCallback<Boolean>) {
        AccountHelper.setUserId(data.userInfo.mId)
        WorkDataCache.getInstance().reloadStore()

        val id = data.userInfo.mId
        val pwd = data.userInfo.imPwd
        ImSdkManager.getInstance().initStorage(BaseApplication.getInstanceDelegate())
        // A null appKey becomes "", so both null and empty keys take the 20006 path with the
        // app-key message.
        val appKey = data.appKey ?: ""
        if (TextUtils.isEmpty(appKey)) {
            val msg = BaseDataInit.getInstance().getString(R.string.user_login_app_key_error)
            loginError(20006, msg, callback)
        } else {
            // An EMException thrown anywhere in this block, including the app key and REST server
            // changes, is handled by the catch below rather than by the IM callback.
            try {
                val baseUrl = "http://im.example"
                EMClient.changeAppkey(appKey)
                EMClient.changeRestServer(baseUrl)
                AccountHelper.setUserId(data.userInfo.mId)
                // Null token fields are stored as empty strings. The same token value is written
                // under the token, access-token and browser-token keys.
                AccountHelper.setRefreshToken(data.refreshToken ?: "")
                AccountHelper.setToken(data.token ?: "")
                AccountHelper.setAccessToken(data.token ?: "")
                AccountHelper.setLoginBrowserToken(data.token ?: "")
                AccountHelper.setMobile(data.userInfo.mobile)
                AccountHelper.setTokenType(data.tokenType ?: "")
                AccountHelper.setPhone(data.userInfo.mobile)
                AccountHelper.setAppKey(data.appKey ?: "")
                AccountHelper.setUserName(data.userInfo.name ?: "")
                CrashReport.setUserId(data.userInfo.mobile)
                LogUtils.Logger.info("token=***")
                // Both onSuccess and an onError with code 200 lead to loginSuccess. Any other code
                // is turned into a message by the error handler and passed to loginError. Progress
                // updates are ignored.
                IMLoginManager.login(id, pwd, object : ImCallBack {
                    override fun onSuccess() {
                        loginSuccess(callback)
                    }

                    override fun onProgress(progress: Int, status: String) {
                    }

                    override fun onError(code: Int, message: String) {
                        LogUtils.Logger.info("code:$code")
                        if (code == 200) {
                            loginSuccess(callback)
                        } else {
                            loginError(code, BaseDataInit.getErrorHandler().getMessage(code), callback)
                        }
                    }
                })
            } catch (e: EMException) {
                e.printStackTrace()
                // As in the IM callback, error code 200 counts as success. Every other code is
                // reported as 20006 with the init-error message, not with its own code.
                if (e.errorCode == 200) {
                    loginSuccess(callback)
                } else {
                    val msg =
                        BaseDataInit.getInstance().getString(R.string.user_login_init_error)
                    loginError(20006, msg, callback)
                }
            }
        }
    }

    /**
     * Marks the session logged in, clears the update log and repairs the transfer records of the
     * user's store, and reloads conversations before telling the caller.
     */
    private fun loginSuccess(callback: ResultCallback<Boolean>) {
        AccountHelper.setLoggedIn(true)
        RealmHelper.getInstance().loginResetData()
        ImSdkManager.getInstance().reloadConversations()
        callback.onSuccess(true)
    }

    private fun loginError(code: Int, msg: String, callback: ResultCallback<Boolean>) {
        // Login info is cleared through UserSession before the caller sees the error.
        UserSession.clearLoginInfo()
        callback.onError(code, msg)
    }

    /**
     * 设置选中的租户
     */
    fun setCurrentTend(callback: ResultCallback<String>): Disposable {
        // The tenant id is a fixed literal rather than a value taken from the caller.
        val tenantDTO = TenantDTO("hio_tend2")
        return ApiClient.instance.create(WorkApi::class.java).getCurrentTenant(tenantDTO)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { response ->
                val data = response.data
                // A missing body or null isEffective is reported as "0".
                val isEffective = data?.isEffective ?: "0"
                callback.onSuccess(isEffective)
            }, Consumer { callback.onError(it) })
    }

}
