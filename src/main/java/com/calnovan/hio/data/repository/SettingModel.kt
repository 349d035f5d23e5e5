/*
 * Settings data for the app: privacy and notification switches plus the list of friends a phone
 * number is shared with. Server calls go through ApiManager and SchedulerUtils, and local values
 * are read and written through RLMSettingHelper. Each method returns a Disposable so the caller
 * can cancel the work. Only the enterprise-scan switch is synced with the server, as an integer
 * flag that is also mirrored into local storage. The other switches live only on the device.
 */
package com.calnovan.hio.data.repository

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import com.calnovan.hio.SchedulerProvider
import com.calnovan.hio.api.FriendApi
import com.calnovan.hio.api.UserApi
import com.calnovan.hio.data.net.ApiManager
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.net.rx.CallableTask
import com.calnovan.hio.net.rx.SchedulerUtils
import com.calnovan.hio.data.bean.BaseBean
import com.calnovan.hio.data.dto.SharePhoneDTO
import com.calnovan.hio.data.local.RLMSettingHelper
import com.calnovan.hio.data.user.FriendShareVO
import com.calnovan.hio.data.user.PersonalSecretData
import com.calnovan.hio.data.user.PersonalSecretDTO
import com.calnovan.hio.data.user.SettingNotify
import com.calnovan.hio.data.user.SettingSecret

class SettingModel {
    fun getShareMobileFriend(callBack: ResultCallback<List<FriendShareVO>>): Disposable {
        // The share-list request is sent with an empty string argument, and only the response's
        // data body is passed on to the callback.
        return SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(ApiManager.instance.create(UserApi::class.java).getSecretShareList("")).map { it.data }, callBack)
    }

    fun cancelShareMobileFriend(mId: String, callBack: ResultCallback<BaseBean>): Disposable {
        // The friend id goes to setShare with a second value of 0. The callback gets the whole
        // BaseBean rather than an unwrapped data body.
        val shareDTO = SharePhoneDTO(mId, 0)
        return SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(ApiManager.instance.create(FriendApi::class.java).setShare(shareDTO)), callBack)
    }

    fun getSettingSecret(callBack: ResultCallback<SettingSecret>): Disposable {
        // After the mapping, the Consumer writes the server's flag back to local storage, so later
        // local-only reads agree with it.
        return SchedulerUtils.subscribeWithCallback(ApiManager.instance.create(UserApi::class.java).getPersonalSecret("")
                .map(Function<ApiResponse<PersonalSecretData>, SettingSecret> { api ->
                    // Only a company flag of 1 allows enterprise scanning
                    val personalSecretData = api.data
                    // A missing data body is treated the same as a flag other than 1: enterprise
                    // scanning is not allowed.
                    // the other switches are kept on this device: the stored ones go with the server's flag
                    RLMSettingHelper.getInstance().getSecretSetting()
                            .copy(isAllowEnterprise = personalSecretData != null && 1 == personalSecretData.companyFlag)
                }), Consumer<SettingSecret> { secret -> RLMSettingHelper.getInstance().createOrUpdateScanEnterpriseInfo(secret.isAllowEnterprise) }, object : CallableTask<SettingSecret> {
                    override fun call(): SettingSecret {
                        // The CallableTask reads the stored secret setting with no network call.
                        return RLMSettingHelper.getInstance().getSecretSetting()
                    }
                }, callBack)
    }

    fun getSettingNotify(callBack: ResultCallback<SettingNotify>): Disposable {
        // Notification settings are never fetched from the server; this is a local read on the IO
        // path.
        return SchedulerUtils.executeOnIo(object : CallableTask<SettingNotify> {
            override fun call(): SettingNotify {
                return RLMSettingHelper.getInstance().getNotifySetting()
            }
        }, callBack)
    }

    fun createOrUpdateVoice(isAllow: Boolean): Disposable {
        // Each local write returns true only because CallableTask needs a value. With a null
        // callback, neither the result nor an error reaches any caller.
        return SchedulerUtils.executeOnIo(object : CallableTask<Boolean> {
            override fun call(): Boolean {
                RLMSettingHelper.getInstance().createOrUpdateVoice(isAllow)
                return true
            }
        }, null)
    }

    fun createOrUpdateVibrate(isAllow: Boolean): Disposable {
        return SchedulerUtils.executeOnIo(object : CallableTask<Boolean> {
            override fun call(): Boolean {
                RLMSettingHelper.getInstance().createOrUpdateVibrate(isAllow)
                return true
            }
        }, null)
    }

    fun createOrUpdateNotifyDetail(isAllow: Boolean): Disposable {
        return SchedulerUtils.executeOnIo(object : CallableTask<Boolean> {
            override fun call(): Boolean {
                RLMSettingHelper.getInstance().createOrUpdateNotifyDetail(isAllow)
                return true
            }
        }, null)
    }

    fun createOrUpdateNotify(isAllow: Boolean): Disposable {
        return SchedulerUtils.executeOnIo(object : CallableTask<Boolean> {
            override fun call(): Boolean {
                RLMSettingHelper.getInstance().createOrUpdateNotify(isAllow)
                return true
            }
        }, null)
    }

    fun createOrUpdatePhoneMatch(isAllowPhoneMatch: Boolean): Disposable {
        return SchedulerUtils.executeOnIo(object : CallableTask<Boolean> {
            override fun call(): Boolean {
                // The phone-match switch is stored only locally and is never sent to the server.
                RLMSettingHelper.getInstance().createOrUpdatePhoneMatch(isAllowPhoneMatch)
                return true
            }
        }, null)
    }

    fun createOrUpdateHideMobileToColleague(isAllowHideMobileToColleague: Boolean): Disposable {
        return SchedulerUtils.executeOnIo(object : CallableTask<Boolean> {
            override fun call(): Boolean {
                // The hide-mobile switch is also only stored locally, unlike the enterprise-scan
                // switch below.
                RLMSettingHelper.getInstance().createOrUpdateHideMobileToColleague(isAllowHideMobileToColleague)
                return true
            }
        }, null)
    }

    fun createOrUpdateScanEnterpriseInfo(isAllowScanEnterpriseInfo: Boolean): Disposable {
        // true becomes 1 and false becomes 0, the same encoding that getSettingSecret tests
        // against companyFlag.
        val secret = PersonalSecretDTO(if (isAllowScanEnterpriseInfo) 1 else 0)
        // Local storage is updated in doOnNext, on the main thread, only once the server emits a
        // response. Errors go to an empty consumer, so a failed switch leaves the stored value
        // unchanged and reports nothing.
        return SchedulerUtils.apiTokenBaseObservable(ApiManager.instance.create(UserApi::class.java).switchPersonalSecret(secret)).subscribeOn(SchedulerProvider.instance.ioScheduler).observeOn(AndroidSchedulers.mainThread()).doOnNext(Consumer<BaseBean> { bean -> RLMSettingHelper.getInstance().createOrUpdateScanEnterpriseInfo(isAllowScanEnterpriseInfo) }).subscribe(Consumer<BaseBean> { }, Consumer<Throwable> { })
    }
}
