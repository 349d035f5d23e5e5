/*
 * Builds the app's account and address requests. Each method creates the CompanyInteractionApi
 * service from ApiManager and may map the response. The call runs on the io scheduler, results
 * arrive on the Android main thread, and the Disposable is returned so the caller can cancel.
 * Results reach the caller's ResultCallback through small consumer and action objects, one each
 * for item, error and completion. getAddressListObservable is the shared list query:
 * getAddressList uses it, and queryAddresses reaches it through AddressListMapper2 to reload after
 * a delete. Some methods instead hand the raw observable to RxHelper.subscribe with an ApiObserver
 * or callback.
 */
package com.calnovan.park.xinzhou.api.request

import com.calnovan.park.base.network.ApiManager
import com.calnovan.park.base.network.ApiObserver
import com.calnovan.park.base.network.ResultCallback
import com.calnovan.park.base.network.RxHelper
import com.calnovan.park.base.utils.Md5Util
import com.calnovan.park.xinzhou.interaction.CompanyInteractionApi
import com.calnovan.park.xinzhou.dto.AddressDeleteDTO
import com.calnovan.park.xinzhou.dto.AddressDetailDTO as AddressRequest
import com.calnovan.park.xinzhou.dto.CityDTO
import com.calnovan.park.xinzhou.dto.EmptyDTO
import com.calnovan.park.xinzhou.dto.ModifyMobileDTO
import com.calnovan.park.xinzhou.dto.ModifyPasswordDTO
import com.calnovan.park.xinzhou.dto.NotificationSettingDTO
import com.calnovan.park.xinzhou.dto.UpdateUserInfoDTO
import com.calnovan.park.xinzhou.dto.ValidateSmsCodeDTO
import com.calnovan.park.xinzhou.data.local.AddressData
import com.calnovan.park.xinzhou.data.local.CityVO
import com.calnovan.park.xinzhou.data.local.MainMineData
import com.calnovan.park.xinzhou.data.local.NotificationSettingData
import com.calnovan.park.xinzhou.data.local.UserInfoData
import com.calnovan.park.xinzhou.helper.AccountPreferences
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

/**
 * Keeps no fields; each call creates its own service proxy through ApiManager.instance.create and
 * its own subscription.
 */
class AddressModel {
    /**
     * 获取常用地址列表
     */
    fun getAddressList(callBack: ResultCallback<List<AddressData>>): Disposable {
        // Threading is added here because getAddressListObservable sets no schedulers itself. The
        // request runs on io and the three handlers run on the main thread.
        return getAddressListObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                AddressListForwarder2(callBack),
                ErrorForwarder7(callBack),
                CompleteForwarder6(callBack)
            )
    }

    /**
     * 获取顶级地区列表
     */
    fun getRootCityList(callBack: ResultCallback<List<CityVO>>): Disposable {
        // Always requests CityDTO(0), unlike getCityList, which sends the stored areaVersionCode.
        // CityListMapper turns the response into the List<CityVO> the callback receives.
        return ApiManager.instance.create(CompanyInteractionApi::class.java)
            .getAllAreas(CityDTO(0))
            .map(CityListMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CityListForwarder(callBack),
                ErrorForwarder9(callBack),
                CompleteForwarder8(callBack)
            )
    }

    /**
     * 保存地址
     */
    fun saveAddress(data: AddressRequest, callBack: ResultCallback<String>): Disposable {
        // The callback gets only the msg string that ResponseMessageMapper picks from the
        // response, not the saved address. A failed request goes to ErrorConsumer instead.
        return ApiManager.instance.create(CompanyInteractionApi::class.java)
                .addArea(data)
                .map(ResponseMessageMapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    StringResultConsumer(callBack),
                    ErrorConsumer(callBack),
                    CompleteAction(callBack)
                )
    }

    /**
     * 查询地址列表
     */
    internal fun getAddressListObservable(): Observable<List<AddressData>> {
        // Left without subscribeOn or observeOn so callers choose threads: getAddressList adds
        // them, and queryAddresses subscribes to it from inside its flatMap. The map keeps only
        // data.list from the response.
        return ApiManager.instance.create(CompanyInteractionApi::class.java)
            .getAreaList(EmptyDTO())
            .map { it.data.list }
    }

    /**
     * 删除地址后重新获取地址列表
     */
    fun queryAddresses(addressId: String, callBack: ResultCallback<List<AddressData>>): Disposable {
        // Deletes and then reloads. AddressListMapper2 discards deleteArea's response and replaces
        // it with a new list query, so the callback gets the updated list rather than a message.
        // If the delete fails, flatMap never runs and only the error handler is reached.
        return ApiManager.instance.create(CompanyInteractionApi::class.java)
                .deleteArea(AddressDeleteDTO(addressId))
                .flatMap(AddressListMapper2(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    AddressListForwarder(callBack),
                    ErrorForwarder2(callBack),
                    CompleteForwarder1(callBack)
                )
    }

    /**
     * 删除地址
     */
    fun deleteAddress(addressId: String, callBack: ResultCallback<String>): Disposable {
        // Calls the same deleteArea endpoint as queryAddresses but does not reload.
        // EventStringMapper turns the response into the string passed to the callback.
        return ApiManager.instance.create(CompanyInteractionApi::class.java)
                .deleteArea(AddressDeleteDTO(addressId))
                .map(EventStringMapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    StringConsumer(callBack),
                    ErrorConsumerE(callBack),
                    CompleteRunnableD(callBack)
                )
    }

    /**
     * 设置默认地址
     */
    fun setDefaultAddress(addressId: String, isSetDefault: Boolean, callBack: ResultCallback<List<AddressData>>): Disposable {
        // Only id and isDefault are set, with the flag encoded as an Int: isSetDefault = true
        // sends 1, false sends 0.
        val data = AddressRequest(id = addressId, isDefault = if (isSetDefault) 1 else 0)
        // flatMap swaps the editArea response for the observable that AddressListMapper(this)
        // returns, so the callback is typed for a list of addresses, not a message.
        return ApiManager.instance.create(CompanyInteractionApi::class.java)
            .editArea(data)
            .flatMap(AddressListMapper(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                AddressListConsumer(callBack),
                ErrorConsumerG(callBack),
                CompleteRunnableF(callBack)
            )
    }

    /**
     * 获取地址详情
     */
    fun getAddressDetail(addressId: String, callBack: ResultCallback<AddressRequest>): Disposable {
        // AddressDeleteDTO is reused here only to carry the address id. BaseResponseUnwrapper
        // produces the AddressRequest the callback receives.
        return ApiManager.instance.create(CompanyInteractionApi::class.java)
                .getAreaDetail(AddressDeleteDTO(addressId))
                .map(BaseResponseUnwrapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ResultForwarder2(callBack),
                    ErrorForwarder6(callBack),
                    CompleteForwarder5(callBack)
                )
    }

    /**
     * 更新地址记录
     */
    fun updateUserDetail(detailDTO: AddressRequest, callBack: ResultCallback<String>): Disposable {
        // Sends the whole detailDTO to editArea, the endpoint setDefaultAddress also uses.
        // StringValueMapper reduces the reply to the string given to the callback.
        return ApiManager.instance.create(CompanyInteractionApi::class.java)
                .editArea(detailDTO)
                .map(StringValueMapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    StringForwarder(callBack),
                    ErrorForwarder4(callBack),
                    CompleteForwarder3(callBack)
                )
    }

    /**
     * 验证短信验证码
     */
    fun verifySmsCode(mobile: String, smsCode: String, baseCallBack: ApiObserver): Disposable {
        // Threading and result dispatch are left to RxHelper.subscribe; mobile and smsCode go into
        // ValidateSmsCodeDTO in that order.
        return RxHelper.subscribe(ApiManager.instance.create(CompanyInteractionApi::class.java)
            .validateSmsCode(ValidateSmsCodeDTO(mobile, smsCode)), baseCallBack)
    }

    /**
     * 获取省市区合并区域树
     */
    fun getCityList(callBack: ResultCallback<List<CityVO>>): Disposable {
        // Sends AccountPreferences.areaVersionCode as read at call time, then CityDataMapper
        // builds the List<CityVO> for the callback.
        return ApiManager.instance.create(CompanyInteractionApi::class.java)
            .getProvincesAndCities(CityDTO(AccountPreferences.areaVersionCode))
            .map(CityDataMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CityListConsumer(callBack),
                ErrorHandler(callBack),
                CompleteAction2(callBack)
            )
    }

    /**
     * 获取我的界面数据
     */
    fun getMainMineData(callBack: ResultCallback<MainMineData>): Disposable {
        // subscribe gets only item and error handlers here, so no completion handler is attached.
        // The MainMineData response goes to the consumer without a map.
        return ApiManager.instance.create(CompanyInteractionApi::class.java)
            .getMine(EmptyDTO())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                MainMineDataConsumer(callBack),
                ErrorConsumerA(callBack)
            )
    }

    /**
     * 获取通知设置信息
     */
    fun getNotificationSetting(callBack: ResultCallback<NotificationSettingData>): Disposable {
        // No map step: the consumer receives the NotificationSettingData response exactly as the
        // endpoint returns it.
        return ApiManager.instance.create(CompanyInteractionApi::class.java)
            .getNotificationSetting(EmptyDTO())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                NotificationConsumer(callBack),
                ErrorConsumerC(callBack),
                CompleteRunnableB(callBack)
            )
    }

    /**
     * 更新通知设置
     */
    fun updateNotificationSetting(isOpen: Boolean, notificationId: Int, callBack: ResultCallback<String>): Disposable {
        // NotificationSettingDTO takes the id first and the flag second, the reverse of this
        // method's parameter order.
        return ApiManager.instance.create(CompanyInteractionApi::class.java)
            .setNotification(NotificationSettingDTO(notificationId, isOpen))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                NotificationResultConsumer(callBack),
                NotificationErrorConsumer(callBack),
                NotificationCompleteAction(callBack)
            )
    }

    /**
     * 修改密码
     */
    fun changePassword(oldPassword: String, newPassword: String, baseCallBack: ApiObserver): Disposable {
        // The DTO receives Md5Util.md5 of each password rather than the raw text, old first and
        // then new.
        return RxHelper.subscribe(ApiManager.instance.create(CompanyInteractionApi::class.java)
            .modifyPassword(ModifyPasswordDTO(Md5Util.md5(oldPassword), Md5Util.md5(newPassword))),
            baseCallBack)
    }

    /**
     * 获取当前账户详细信息
     */
    fun getUserInfo(callBack: ResultCallback<UserInfoData>): Disposable {
        // Passes the ResultCallback<UserInfoData> straight to RxHelper.subscribe, with no map step
        // here.
        return RxHelper.subscribe(ApiManager.instance.create(CompanyInteractionApi::class.java)
            .getPersonalInfo(EmptyDTO()), callBack)
    }

    /**
     * 更换手机号
     */
    fun changeMobile(oldMobile: String, oldSmsCode: String, newMobile: String, newSmsCode: String, baseCallBack: ApiObserver): Disposable {
        // All four values go into ModifyMobileDTO in parameter order: the old mobile and its code,
        // then the new mobile and its code.
        return RxHelper.subscribe(ApiManager.instance.create(CompanyInteractionApi::class.java)
            .modifyMobile(ModifyMobileDTO(oldMobile, oldSmsCode, newMobile, newSmsCode)), baseCallBack)
    }

    /**
     * 上传图片获得图片地址
     */
    fun uploadImage(file: File, callBack: ResultCallback<String>): Disposable {
        // Wraps the whole file as a request body typed as MultipartBody.FORM.
        val requestBody = RequestBody.create(MultipartBody.FORM, file)
        // The part's form field name is "image" and its filename is file.name.
        val body = MultipartBody.Part.createFormData("image", file.name, requestBody)
        // The part is sent to uploadAvatar, and AvatarUrlMapper turns the reply into the string
        // handed to the callback.
        return ApiManager.instance.create(CompanyInteractionApi::class.java)
            .uploadAvatar(body)
            .map(AvatarUrlMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                StringConsumerB(callBack),
                ErrorConsumerK(callBack),
                CompleteRunnableJ(callBack)
            )
    }

    /**
     * 提交个人信息修改
     * @param dto 请求参数
     */
    fun submitForm(dto: UpdateUserInfoDTO, baseCallBack: ApiObserver): Disposable {
        // The dto goes unchanged to modifyPersonalInfo, and RxHelper.subscribe handles the result
        // with baseCallBack.
        return RxHelper.subscribe(ApiManager.instance.create(CompanyInteractionApi::class.java)
            .modifyPersonalInfo(dto), baseCallBack)
    }
}
