/*
 * Submits single-field profile edits through UserModel and group renames through GroupModel. Each
 * update method starts one request, hands its disposable to addDisposable, and sends the outcome
 * to ModifyView. Success calls onModifySuccess and failure shows the server message. Profile edits
 * share the inner ModifyCallback; renames use GroupNameCallback, which reports a String result the
 * same way.
 */
package com.calnovan.hio.ui.user

import com.calnovan.hio.data.bean.BaseBean
import com.calnovan.hio.data.repository.GroupModel
import com.calnovan.hio.data.repository.UserModel
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.park.base.ui.BasePresenter

class ModifyPresenterImpl : BasePresenter<ModifyView>(), ModifyPresenter {

    /**
     * Each model is created lazily, on the first call that needs it.
     */
    private val model by lazy { UserModel() }
    private val groupModel by lazy { GroupModel() }

    /**
     * Nullable arguments go to the model unchanged; no validation happens in this presenter.
     */
    fun updateEmail(email: String?, code: String?) {
        addDisposable(model.modifyEmail(email, code, ModifyCallback()))
    }

    fun updateMobile(mobile: String?, code: String?) {
        addDisposable(model.modifyMobile(mobile, code, ModifyCallback()))
    }

    fun updateProfession(content: String) {
        addDisposable(model.modifyProfession(content, ModifyCallback()))
    }

    fun updateGroupName(groupId: String, groupName: String) {
        addDisposable(groupModel.updateGroupName(groupId, groupName, GroupNameCallback(this)))
    }

    fun updateJob(job: String?) {
        addDisposable(model.modifyJob(job, ModifyCallback()))
    }

    fun updateNickName(content: String) {
        addDisposable(model.modifyNickName(content, ModifyCallback()))
    }

    fun updateOfficeNum(officeNum: String?, phoneType: String?) {
        addDisposable(model.modifyOfficeNum(officeNum, phoneType, ModifyCallback()))
    }

    inner class ModifyCallback : ResultCallback<BaseBean>() {

        override fun onSuccess(result: BaseBean) {
            getView()?.onModifySuccess()
        }

        override fun onError(code: Int, message: String) {
            getView()?.showError(message)
        }
    }
}
