/*
 * Sends a gender change through the model, but only when it differs from the label shown. It shows
 * loading first and registers the request with addDisposable, and SexUpdateCallback finishes the
 * request.
 */
package com.calnovan.park.xinzhou.ui

import android.content.Context
import com.calnovan.park.base.ui.BasePresenter
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.api.request.AddressModel as MineModel
import com.calnovan.park.xinzhou.dto.UpdateUserInfoDTO

class MainMineSexSelectPresenter : BasePresenter<LoginView>(), PresenterView {
    /**
     * AddressModel under the alias MineModel, created on first use by AddressModelFactory.
     */
    private val model: MineModel by lazy(AddressModelFactory)

    fun updateSex(sex: Int, infoSexText: String, context: Context) {
        // Only submit when the chosen sex differs from the one currently shown
        val a = sex == 0 && infoSexText != context.resources.getString(R.string.mine_male)
        // For example, sex 1 with a label equal to mine_female makes a and b both false, so
        // nothing is sent. A sex value other than 0 or 1 is never submitted.
        val b = sex == 1 && infoSexText != context.resources.getString(R.string.mine_female)
        if (a || b) {
            val userInfo = UpdateUserInfoDTO(gender = sex)
            view?.showLoading()
            addDisposable(model.submitForm(userInfo, SexUpdateCallback(this, sex)))
        }
    }
}
