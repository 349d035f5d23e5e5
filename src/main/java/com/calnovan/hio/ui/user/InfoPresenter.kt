/*
 * Gets and saves the user's own code through a lazily built UserModel. Each request's disposable
 * is registered with the base presenter, and results go to the callback objects.
 */
package com.calnovan.hio.ui.user

import android.graphics.Bitmap
import com.calnovan.hio.data.repository.UserModel
import com.calnovan.park.base.ui.BasePresenter

class InfoPresenter : BasePresenter<InfoView>(), ContractPresenter {

    private val model: UserModel by lazy(UserModelFactory)

    fun loadMyCode() {
        addDisposable(model.getMyCode(InfoPresenterCallback(this)))
    }

    fun saveMyCode2(bitmap: Bitmap) {
        // The bitmap is handed to the model. The string returned on success is shown as a message.
        addDisposable(model.saveMyCode(bitmap, MyCodeSaveCallback(this)))
    }
}
