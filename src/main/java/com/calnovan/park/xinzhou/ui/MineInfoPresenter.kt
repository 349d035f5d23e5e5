/*
 * Presenter for the profile screen: each action shows loading, then issues one AddressModel
 * request whose callback receives this presenter and, for edits, the submitted values.
 */
package com.calnovan.park.xinzhou.ui

import android.net.Uri
import com.calnovan.park.base.ui.BasePresenter
import com.calnovan.park.base.utils.FileOpener
import com.calnovan.park.xinzhou.BaseAppDataInit
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.dto.UpdateUserInfoDTO as UserInfoRequest
import java.io.File

class MineInfoPresenter : BasePresenter<ProfileView>(), BindContract {

    private val mineModel by lazy(AddressModelFactory)

    fun uploadAvatar(uri: Uri) {
        val path = FileOpener.getPath(BaseAppDataInit.instance, uri)
        val file = File(path)
        // files of 10 MB or more are rejected before uploading
        if (file.length() >= 10 * 1024 * 1024) {
            view?.showError(BaseAppDataInit.instance.resources.getString(R.string.mine_file_large_error))
            return

        } else
            view?.showLoading()
        // The else covers only showLoading; uploadImage runs for every file that passes the check.
        mineModel.uploadImage(file, EditNameCallback(this))
    }

    fun loadUserInfo() {
        view?.showLoading()
        addDisposable(mineModel.getCityList(CityListCallback2(this)))
    }

    fun logout() {
        view?.showLoading()
        mineModel.getUserInfo(UserInfoCallback(this))
    }


    fun updateCity(cityId: String, cityName: String?) {
        // Only the fifth and sixth fields, city id and name, are set; every other field is null.
        val request = UserInfoRequest(
                null,
                null,
                null,
                null,
                cityId,
                cityName,
                null)
        view?.showLoading()
        mineModel.submitForm(
                request,
                EditProfileCallback(this, cityId, cityName))
    }

    fun updateBirthday(birthday: String) {
        // Only the fourth field carries the birthday, and the callback also receives it.
        val request = UserInfoRequest(
                null,
                null,
                null,
                birthday,
                null,
                null,
                null)
        view?.showLoading()
        mineModel.submitForm(request, EditBirthdayCallback(this, birthday))
    }
}
