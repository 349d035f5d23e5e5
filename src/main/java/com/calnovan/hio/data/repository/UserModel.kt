/*
 * UserModel gives the screens one entry point for user-account operations. Each method builds a
 * request DTO, gets a UserApi proxy from ApiManager, subscribes through SchedulerUtils or its own
 * scheduler chain, and delivers the outcome to a ResultCallback. The returned Disposable is the
 * caller's handle for cancelling. Some requests go through SchedulerUtils.apiTokenBaseObservable
 * and others, such as registration, code checks and password recovery, do not. Writes that succeed
 * keep the data manager's cached profile in step by patching a field or clearing it.
 * getCompanyInfo reads that cache, so later calls depend on it.
 */
package com.calnovan.hio.data.repository

import android.graphics.Bitmap
import android.net.Uri

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.SchedulerProvider
import com.calnovan.hio.api.UserApi
import com.calnovan.hio.data.net.ApiManager
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.net.rx.CallableTask
import com.calnovan.hio.net.rx.SchedulerUtils
import com.calnovan.hio.common.utils.CryptoUtils
import com.calnovan.hio.data.bean.BaseBean
import com.calnovan.hio.data.user.BindParkDTO
import com.calnovan.hio.data.user.FindPasswordDTO
import com.calnovan.hio.data.user.MobileDTO
import com.calnovan.hio.data.user.MobileSupportDTO
import com.calnovan.hio.data.user.ModifyMobileDTO
import com.calnovan.hio.data.user.ModifyPasswordDTO
import com.calnovan.hio.data.user.ModifyUserInfoDTO
import com.calnovan.hio.data.user.MyInfoDTO
import com.calnovan.hio.data.user.MyInfoData
import com.calnovan.hio.data.user.PasswordDTO
import com.calnovan.hio.data.user.QRCodeDTO
import com.calnovan.hio.data.user.RegisterDTO
import com.calnovan.hio.data.user.UserMine
import com.calnovan.hio.data.user.UserMineDetail
import com.calnovan.hio.data.user.UserRegisterData
import com.calnovan.hio.data.user.ValidateCodeDTO
import com.calnovan.hio.widget.adapter.ItemInfoArrow
import com.calnovan.park.base.utils.AccountHelper

import java.util.Date

class UserModel {

    /**
     * Resolves labels through the application context held by BaseDataInit, so the model needs no
     * Context passed in.
     */
    private fun getString(resId: Int): String {
        return BaseDataInit.getContext().getString(resId)
    }

    /**
     * The payload is unwrapped from the response before it reaches the callback.
     */
    fun getMyInfo(callBack: ResultCallback<MyInfoData?>): Disposable {
        // The user id is read when the call is made, not when the model is built, so a model
        // instance keeps working after the account changes.
        val params = MyInfoDTO(AccountHelper.getUserId())
        // The map runs before the callback, so callers receive only the payload, never the
        // response envelope or its status fields.
        return SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(ApiManager.instance.create(UserApi::class.java)
                .getUserInfo(params)
                .map { it.data }), callBack)
    }

    fun findPassword(mobile: String, code: String, password: String, callBack: ResultCallback<BaseBean>): Disposable {
        // The password is MD5-hashed on the device; every other password-carrying request here
        // hashes the same way, so the server compares hashes. This call skips
        // apiTokenBaseObservable because recovery happens without a login.
        val params = FindPasswordDTO(mobile, code, CryptoUtils.md5(password))
        return SchedulerUtils.subscribeObservable(ApiManager.instance.create(UserApi::class.java)
                .findPassword(params)
                .doOnNext { BaseDataInit.getDataManager().clearMyInfo() }, callBack)
    }

    fun getBindPark(params: BindParkDTO, callBack: ResultCallback<BaseBean>): Disposable {
        // The DTO is sent unchanged; the caller is responsible for filling it.
        return SchedulerUtils.subscribeObservable(ApiManager.instance.create(UserApi::class.java)
                .bindPark(params), callBack)
    }

    fun getCompanyInfo(orgId: String, callBack: ResultCallback<List<ItemInfoArrow>>): Disposable {
        // Makes no network call: the rows come from the cached profile, built on the IO scheduler
        // by executeOnIo. If nothing is cached, or no company matches orgId, the callback receives
        // an empty list.
        return SchedulerUtils.executeOnIo(object : CallableTask<List<ItemInfoArrow>> {
            override fun call(): List<ItemInfoArrow> {
                val list: MutableList<ItemInfoArrow> = mutableListOf()
                val myInfo = BaseDataInit.getDataManager().myInfoData
                myInfo?.let {
                    // orgId is built as "tendId_organizationId"
                    val myCompanyInfo = it.tendInfoList?.find { item ->
                        "${item.tendId}_${item.organizationId}" == orgId
                    }
                    if (myCompanyInfo != null) {
                        // A type-1 item with no text opens each of the three groups: company and
                        // positions, personal details, then contact details.
                        list.add(ItemInfoArrow(type = 1))
                        list.add(ItemInfoArrow(getString(R.string.user_company_name),orgId,myCompanyInfo.organizationName))
                        myCompanyInfo.positions?.forEach {
                            // One row per position, in list order. A position with isDefault gets
                            // the main position label and every other one gets the secondary
                            // label, so a user with three positions gets one main row and two sub
                            // rows.
                            val title = if (it.isDefault) {
                                getString(R.string.user_company_position)
                            } else {
                                getString(R.string.user_company_position_sub)
                            }
                            list.add(ItemInfoArrow(title,orgId,it.positionName))
                        }
                        list.add(ItemInfoArrow(type = 1))
                        list.add(ItemInfoArrow(getString(R.string.user_info_name_label),orgId,myCompanyInfo.name))
                        // Gender 0 maps to female and 1 to male. Any other value, including null,
                        // shows an empty string rather than failing.
                        list.add(ItemInfoArrow(getString(R.string.user_info_gender_label),orgId,when(myCompanyInfo.gender){
                            0 ->  getString(R.string.app_female)
                            1 -> getString(R.string.app_male)
                            else -> ""
                        }))
                        list.add(ItemInfoArrow(getString(R.string.user_info_birthday_label),orgId,myCompanyInfo.birthday))
                        list.add(ItemInfoArrow(type = 1))
                        list.add(ItemInfoArrow(getString(R.string.user_info_mobile_label),orgId,myCompanyInfo.mobile))
                        list.add(ItemInfoArrow(getString(R.string.user_company_email),orgId,myCompanyInfo.email))
                    }
                }
                return list
            }
        }, callBack)
    }

    /**
     * Builds the profile screen from a fresh getMyInfo; a null result still yields a profile, with
     * null values and no companies.
     */
    fun getInfoDetail(callBack: ResultCallback<UserMineDetail>): Disposable {
        // The Disposable returned is the one from getMyInfo, so disposing it cancels the fetch and
        // with it the detail callback.
        return getMyInfo(object : ResultCallback<MyInfoData?>() {
            override fun onSuccess(result: MyInfoData?) {
                // The companies of the profile are the rows of its company list: the company
                // name with the department.
                val orgList = result?.tendInfoList?.map {
                    // The id uses the same "tendId_organizationId" form that getCompanyInfo
                    // matches on, so a tapped row's id can be passed straight back to it. For
                    // example, tendId 12 and organizationId 7 give "12_7".
                    ItemInfoArrow(name = it.companyName, id = "${it.tendId}_${it.organizationId}", infoText = it.organizationName, isShowArrow = true)
                } ?: emptyList()
                val infoDetail = UserMineDetail(result?.avatarUrl, result?.name, result?.gender, result?.mobile,
                        result?.email, result?.signature, result?.profession, result?.address, result?.birthday, orgList)
                callBack.onSuccess(infoDetail)
            }

            override fun onError(code: Int, message: String) {
                callBack.onError(code, message)
            }
        })
    }

    /**
     * A null result still gives onSuccess a UserMine; the company name is set only when data
     * exists.
     */
    fun getMineInfo(callBack: ResultCallback<UserMine>): Disposable {
        return getMyInfo(object : ResultCallback<MyInfoData?>() {
            override fun onSuccess(result: MyInfoData?) {
                // The company shown is the default one (defaultFlag 1).
                val company = result?.tendInfoList?.firstOrNull { it.defaultFlag == 1 }?.companyName
                val infoData = UserMine(result?.name, company, result?.signature, result?.avatarUrl, result?.gender)
                callBack.onSuccess(infoData)
            }

            override fun onError(code: Int, message: String) {
                callBack.onError(code, message)
            }
        })
    }

    /**
     * Fetches a QR key from the server and renders it into a bitmap. Because the map comes after
     * observeOn, the bitmap is drawn on the main thread.
     */
    fun getMyCode(callBack: ResultCallback<Bitmap>): Disposable {
        val params = QRCodeDTO()
        return SchedulerUtils.apiTokenBaseObservable(ApiManager.instance.create(UserApi::class.java)
                .createQRCodeKey(params))
                .subscribeOn(SchedulerProvider.instance.ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .map { CodeUtils.createQRCodeBitmap(it.data ?: "") }
                .subscribe({ callBack.onSuccess(it) }, { callBack.onError(it) })
    }

    /**
     * Writes the bitmap through FileUtil on an IO thread and hands the string FileUtil.saveCode
     * returns to onSuccess on the main thread.
     */
    fun saveMyCode(bitmap: Bitmap, callBack: ResultCallback<String>): Disposable {
        return Observable.create(ObservableOnSubscribe<String> {
            it.onNext(FileUtil.saveCode(BaseDataInit.getContext(), bitmap))
            it.onComplete()
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callBack.onSuccess(it) }, { callBack.onError(it) })
    }

    /**
     * Reads the stored account off the main thread; a missing account is delivered as an empty
     * string, not null.
     */
    fun getMyAccount(callBack: ResultCallback<String>): Disposable {
        return Observable.create(ObservableOnSubscribe<String> { emitter ->
            emitter.onNext(AccountHelper.getAccount() ?: "")
            emitter.onComplete()
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { callBack.onSuccess(it) }
    }

    fun logout(callBack: ResultCallback<BaseBean>): Disposable {
        return SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(ApiManager.instance.create(UserApi::class.java)
                .logout()
                .doFinally { BaseDataInit.getDataManager().deleteAccount() }), callBack)
    }

    /**
     * Sends a code through sendValidCode inside apiTokenBaseObservable. getValidateRegisterCode
     * below uses sendSmsCode without it, for numbers that are not yet logged in.
     */
    fun getValidateMobileCode(mobile: String, callBack: ResultCallback<BaseBean>): Disposable {
        val params = MobileDTO(mobile)
        return SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(ApiManager.instance.create(UserApi::class.java)
                .sendValidCode(params)), callBack)
    }

    fun getValidateRegisterCode(mobile: String, callBack: ResultCallback<BaseBean>): Disposable {
        val params = MobileDTO(mobile)
        return SchedulerUtils.subscribeObservable(ApiManager.instance.create(UserApi::class.java)
                .sendSmsCode(params), callBack)
    }

    /**
     * Unlike most methods here, the callback receives the whole ApiResponse, so the caller can
     * read the registration data it carries.
     */
    fun register(mobile: String, code: String, password: String, callBack: ResultCallback<ApiResponse<UserRegisterData>>): Disposable {
        val params = RegisterDTO(mobile, code, CryptoUtils.md5(password))
        return SchedulerUtils.subscribeObservable(ApiManager.instance.create(UserApi::class.java)
                .register(params), callBack)
    }

    /**
     * Checks the current password before a phone change. The hash must match the one used at
     * register and modifyPassword.
     */
    fun validatePassword(password: String, callBack: ResultCallback<BaseBean>): Disposable {
        val params = PasswordDTO(CryptoUtils.md5(password))
        return SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(ApiManager.instance.create(UserApi::class.java)
                .validatePasswordForPhoneUpdate(params)), callBack)
    }

    /**
     * 验证新手机号是否被用
     */
    fun validateNewMobileAndSendCode(mobile: String, callBack: ResultCallback<BaseBean>): Disposable {
        // Asks whether the number is repeated. Only when the answer's data is exactly true (null
        // counts as false) is a validation code sent as well.
        val params = MobileSupportDTO(mobile, 3)
        return ApiManager.instance.create(UserApi::class.java)
                .isMobileRepeated(params)
                .subscribeOn(SchedulerProvider.instance.ioScheduler)
                .doOnNext {
                    if (it.data == true) {
                        // This send is subscribed separately with no handlers. Its result and any
                        // error never reach the callback, which receives only the repeat-check
                        // response.
                        ApiManager.instance.create(UserApi::class.java).sendValidCode(MobileDTO(mobile)).subscribe()
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callBack.onSuccess(it) }, { callBack.onError(it) })
    }

    fun validateRegisterAlreadyAndSendCode(mobile: String, callBack: ResultCallback<BaseBean>): Disposable {
        val params = MobileDTO(mobile)
        // Same pattern as validateNewMobileAndSendCode, but it checks registration and sends
        // through sendSmsCode, reusing the same MobileDTO for both requests.
        return ApiManager.instance.create(UserApi::class.java)
                .isMobileRegistered(params)
                .subscribeOn(SchedulerProvider.instance.ioScheduler)
                .doOnNext {
                    if (it.data == true) {
                        ApiManager.instance.create(UserApi::class.java).sendSmsCode(params).subscribe()
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callBack.onSuccess(it) }, { callBack.onError(it) })
    }

    fun validateRegisterAndSendCode(mobile: String, callBack: ResultCallback<BaseBean>): Disposable {
        val params = MobileDTO(mobile)
        // Sends the SMS code directly, with no prior registration check, and reports the send's
        // own response.
        return ApiManager.instance.create(UserApi::class.java)
                .sendSmsCode(params)
                .subscribeOn(SchedulerProvider.instance.ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callBack.onSuccess(it) }, { callBack.onError(it) })
    }

    /**
     * Confirms the phone change with the received code. The cached profile is cleared on success
     * so the old number is not shown.
     */
    fun modifyMobile(code: String, callBack: ResultCallback<BaseBean>): Disposable {
        val params = ModifyMobileDTO(code)
        return SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(ApiManager.instance.create(UserApi::class.java)
                .updatePhone(params))
                .doOnNext { BaseDataInit.getDataManager().clearMyInfo() }, callBack)
    }

    /**
     * This overload edits the mobile stored for one tenant through updateUserInfo and patches only
     * the cached account's mobile field, leaving the rest of the cache intact.
     */
    fun modifyMobile(orgId: String?, mobile: String?, callBack: ResultCallback<BaseBean>): Disposable {
        val updateParams = ModifyUserInfoDTO(tenantId = orgId, mobile = mobile)
        return SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(ApiManager.instance.create(UserApi::class.java)
                .updateUserInfo(updateParams)
                .doOnNext { BaseDataInit.getDataManager().updateAccountData(mobile = mobile) }), callBack)
    }

    fun modifyPassword(mobile: String, password: String, newPassword: String, callBack: ResultCallback<BaseBean>): Disposable {
        // Both the old and the new password are hashed before sending; the cached profile is
        // cleared afterwards.
        val params = ModifyPasswordDTO(mobile, CryptoUtils.md5(password), CryptoUtils.md5(newPassword))
        return SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(ApiManager.instance.create(UserApi::class.java)
                .modifyPassword(params))
                .doOnNext { BaseDataInit.getDataManager().clearMyInfo() }, callBack)
    }

    fun validateRegisterCode(mobile: String, code: String, callBack: ResultCallback<BaseBean>): Disposable {
        val params = ValidateCodeDTO(mobile, code)
        // Checks an SMS code without a token, for use before an account exists.
        return SchedulerUtils.subscribeObservable(ApiManager.instance.create(UserApi::class.java)
                .checkSmsCode(params), callBack)
    }

    fun modifyAvatar(fileUri: Uri, callBack: ResultCallback<ApiResponse<String>>): Disposable {
        // Holds the uploaded URL across the chain, because the final result is built from it
        // rather than from the update response.
        var url = ""
        return SchedulerUtils.apiTokenBaseObservable(UploadModel().uploadPicture(fileUri)
                .flatMap {
                    // Upload and profile update run in sequence. A failure at either step throws
                    // with the server message and ends at onError, so the cached header URL is set
                    // only after both succeed.
                    if (it.isSuccess) {
                        url = it.data ?: ""
                        val params = ModifyUserInfoDTO(avatarUrl = url)
                        ApiManager.instance.create(UserApi::class.java).updateUserInfo(params)
                    } else {
                        throw Throwable(it.msg)
                    }
                })
                .doOnNext {
                    if (it.isSuccess) {
                        BaseDataInit.getDataManager().setHeaderUrl(url)
                    } else {
                        throw Throwable(it.msg)
                    }
                }
                .subscribeOn(SchedulerProvider.instance.ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The callback gets a status-200 response holding the new avatar URL, not the
                    // server's update response.
                    val result = ApiResponse(200, null, url)
                    callBack.onSuccess(result)
                }, { callBack.onError(it) })
    }

    fun modifyNickName(content: String, callBack: ResultCallback<BaseBean>): Disposable {
        val params = ModifyUserInfoDTO(nickName = content)
        return SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(ApiManager.instance.create(UserApi::class.java)
                .updateUserInfo(params)
                .doOnNext { BaseDataInit.getDataManager().updateAccountData(nickname = content) }), callBack)
    }

    fun updateSignature(signature: String?, callBack: ResultCallback<BaseBean>): Disposable {
        val params = ModifyUserInfoDTO(signature = signature)
        return SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(ApiManager.instance.create(UserApi::class.java)
                .updateUserInfo(params)
                .doOnNext { BaseDataInit.getDataManager().updateAccountData(signature = signature) }), callBack)
    }

    fun modifyProfession(profession: String, callBack: ResultCallback<BaseBean>): Disposable {
        val params = ModifyUserInfoDTO(profession = profession)
        return SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(ApiManager.instance.create(UserApi::class.java)
                .updateUserInfo(params)
                .doOnNext { BaseDataInit.getDataManager().updateAccountData(professionalName = profession) }), callBack)
    }

    fun modifyJob(job: String?, callBack: ResultCallback<BaseBean>): Disposable {
        val params = ModifyUserInfoDTO(job = job)
        // Sends the job field only; no cached value is touched.
        return SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(ApiManager.instance.create(UserApi::class.java)
                .updateUserInfo(params)), callBack)
    }

    fun modifyCity(city: String, callBack: ResultCallback<BaseBean>): Disposable {
        val params = ModifyUserInfoDTO(address = city)
        return SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(ApiManager.instance.create(UserApi::class.java)
                .updateUserInfo(params)
                .doOnNext { BaseDataInit.getDataManager().updateAccountData(city = city) }), callBack)
    }

    fun modifyCompanyLogo(fileUri: Uri, callBack: ResultCallback<ApiResponse<String>>): Disposable {
        var url = ""
        // Same upload-then-update sequence as modifyAvatar, but for the logo field, and no cached
        // value is changed.
        return SchedulerUtils.apiTokenBaseObservable(UploadModel().uploadPicture(fileUri))
                .flatMap {
                    if (it.isSuccess) {
                        url = it.data ?: ""
                        val params = ModifyUserInfoDTO(logoUrl = url)
                        ApiManager.instance.create(UserApi::class.java).updateUserInfo(params)
                    } else {
                        throw Throwable(it.msg)
                    }
                }
                .subscribeOn(SchedulerProvider.instance.ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The result is a status-200 response built around the uploaded logo URL.
                    val result = ApiResponse(200, null, url)
                    callBack.onSuccess(result)
                }, { callBack.onError(it) })
    }

    fun modifyGender(gender: Int, callBack: ResultCallback<BaseBean>): Disposable {
        val params = ModifyUserInfoDTO(gender=gender)
        return SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(ApiManager.instance.create(UserApi::class.java)
                .updateUserInfo(params)
                .doOnNext { BaseDataInit.getDataManager().setAccountGender(gender) }), callBack)
    }

    /**
     * The server receives the string form, while the cache stores the Date as epoch milliseconds.
     * The caller must pass both values for the same day, or the server and the cache will
     * disagree.
     */
    fun modifyBirthday(data: String, date: Date, callBack: ResultCallback<BaseBean>): Disposable {
        val params = ModifyUserInfoDTO(birthday=data)
        return SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(ApiManager.instance.create(UserApi::class.java)
                .updateUserInfo(params)
                .doOnNext { BaseDataInit.getDataManager().updateAccountData(birthday = date.time) }), callBack)
    }

    fun modifyOfficeNum(orgId: String?, officeTel: String?, callBack: ResultCallback<BaseBean>): Disposable {
        // Scoped to one tenant by orgId; the cache is not updated, so the new number shows only
        // after the profile is fetched again.
        val params = ModifyUserInfoDTO(tenantId=orgId, officeNumber=officeTel)
        return SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(ApiManager.instance.create(UserApi::class.java)
                .updateUserInfo(params)), callBack)
    }

    fun modifyEmail(orgId: String?, email: String?, callBack: ResultCallback<BaseBean>): Disposable {
        val params = ModifyUserInfoDTO(tenantId=orgId, email=email)
        return SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(ApiManager.instance.create(UserApi::class.java)
                .updateUserInfo(params)
                .doOnNext { BaseDataInit.getDataManager().clearMyInfo() }), callBack)
    }
}
