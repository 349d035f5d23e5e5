/*
 * Runs user-profile requests for InfoView2. Each method starts a call on UserModel or CompanyModel
 * with a callback that holds this presenter, then registers the returned disposable through
 * addDisposable.
 */
package com.calnovan.hio.ui.user

import android.net.Uri
import com.calnovan.hio.data.repository.CompanyModel
import com.calnovan.hio.data.repository.UserModel
import com.calnovan.park.base.ui.BasePresenter
import java.util.Date

class UserInfoPresenter : BasePresenter<InfoView2>(), InfoPresenter2 {

    /**
     * Both models are built on first use through their factory objects.
     */
    private val model: UserModel by lazy(UserModelFactory3)
    private val companyModel: CompanyModel by lazy(CompanyModelFactory)

    fun modifyCity2(data: String) {
        addDisposable(model.modifyCity(data, RegisterErrorCallback(this)))
    }

    fun loadUserInfo() {
        addDisposable(model.getInfoDetail(UserDetailCallback(this)))
    }

    fun loadProvinces() {
        addDisposable(companyModel.getProvince(ProvinceListCallback(this)))
    }

    fun modifyBirthday2(data: String, date: Date) {
        addDisposable(model.modifyBirthday(data, date, RegisterSilentCallback(this)))
    }

    fun modifyGender2(gender: Int) {
        // The gender value is also passed to the callback, which hands it to onGenderChanged on
        // success.
        addDisposable(model.modifyGender(gender, ModifyGenderCallback(this, gender)))
    }

    fun modifyAvatar2(fileUri: Uri) {
        addDisposable(model.modifyAvatar(fileUri, RegisterCodeCallback(this)))
    }

}
