/*
 * Runs account and community requests against CompanyInteractionApi. The verification-code, reset
 * and register calls subscribe through RxHelper with an ApiObserver. Login and community search
 * build their own chains: network work runs on io, results arrive on the main thread, and separate
 * forwarders handle next, error and complete. Every method returns the Disposable so the caller
 * can cancel it.
 */
package com.calnovan.park.xinzhou.api.request

import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import com.calnovan.park.base.model.CommunityInfo
import com.calnovan.park.base.network.ApiManager
import com.calnovan.park.base.network.ApiObserver
import com.calnovan.park.base.network.ResultCallback
import com.calnovan.park.base.network.RxHelper
import com.calnovan.park.base.utils.Md5Util
import com.calnovan.park.xinzhou.data.local.LoginData
import com.calnovan.park.xinzhou.dto.CommunityDTO
import com.calnovan.park.xinzhou.dto.ForgetPasswordDTO
import com.calnovan.park.xinzhou.dto.LoginDTO
import com.calnovan.park.xinzhou.dto.RegisterAccountDTO
import com.calnovan.park.xinzhou.dto.SendSmsCodeDTO
import com.calnovan.park.xinzhou.interaction.CompanyInteractionApi
import io.reactivex.android.schedulers.AndroidSchedulers

class LoginModel2 {

  /**
   * verCodeType and mobile go into SendSmsCodeDTO unchanged.
   */
  fun requestVerifyCode(verCodeType: Int, mobile: String, callBack: ApiObserver): Disposable {
    return RxHelper.subscribe(ApiManager.instance.create(CompanyInteractionApi::class.java)
        .sendSmsCode(SendSmsCodeDTO(verCodeType, mobile)), callBack)
  }

  /**
   * The plain password is hashed with Md5Util.md5 before it is placed in the request DTO; the
   * mobile number and code are sent as given.
   */
  fun resetPassword(
    mobile: String,
    modifyCode: String,
    loginPsw: String,
    baseCallBack: ApiObserver
  ): Disposable {
    return RxHelper.subscribe(ApiManager.instance.create(CompanyInteractionApi::class.java)
        .register(RegisterAccountDTO(mobile, Md5Util.md5(loginPsw), modifyCode)), baseCallBack)
  }

  fun register(
    mobile: String,
    loginPsw: String,
    modifyCode: String,
    baseCallBack: ApiObserver
  ): Disposable {
    return RxHelper.subscribe(ApiManager.instance.create(CompanyInteractionApi::class.java)
        .forgetPassword(ForgetPasswordDTO(mobile, modifyCode, Md5Util.md5(loginPsw))), baseCallBack)
  }

  /**
   * LoginSaveConsumer runs in doOnNext, ahead of observeOn, so the mobile number and token are
   * saved before the response moves to the main thread and LoginResultForwarder hands it to the
   * callback.
   */
  fun login(
    mobile: String,
    loginPsw: String,
    callBack: ResultCallback<LoginData>
  ): Disposable {
    return ApiManager.instance.create(CompanyInteractionApi::class.java)
        .login(LoginDTO(mobile, Md5Util.md5(loginPsw)))
        .doOnNext(LoginSaveConsumer(mobile))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            LoginResultForwarder(callBack),
            ErrorForwarder5(callBack),
            CompleteForwarder4(callBack)
        )
  }

  /**
   * Wraps searchKey in CommunityDTO and reduces the response to its CommunityInfo list. The list,
   * any error and completion are then reported to the callback.
   */
  fun searchCommunities(searchKey: String, callBack: ResultCallback<List<CommunityInfo>>): Disposable =
      ApiManager.instance.create(CompanyInteractionApi::class.java).getCommunityList(CommunityDTO(searchKey))
          .map(CommunityListMapper)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
              CommunityListForwarder(callBack),
              ErrorForwarder3(callBack),
              CompleteForwarder2(callBack)
          )
}
