package com.calnovan.hio.ui.home

import com.calnovan.hio.data.chat.Conversation
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.repository.TempUserModel
import com.calnovan.park.base.ui.BasePresenter
import com.calnovan.park.base.utils.AccountHelper

/**
 * Loads the conversation list and runs the row actions (delete, mark read, pin); each action
 * reloads the list when it succeeds.
 */
class ConversationPresenter : BasePresenter<ConversationView>(), ConversationViewContract {

    private val model by lazy(ConversationModelFactory)

    private val tempUserModel by lazy { TempUserModel() }

    fun loadConversations() {
        model.getConversations(object : ResultCallback<List<Conversation>>() {
            override fun onSuccess(data: List<Conversation>) {
                getView()?.showConversations(data)
            }

            override fun onError(code: Int, message: String) {
                getView()?.showError(message)
            }
        })?.let { addDisposable(it) }
    }

    fun deleteConversation(id: String) {
        model.deleteConversation(id, ReloadCallback())?.let { addDisposable(it) }
    }

    fun clearUnreadCount(id: String) {
        model.clearUnreadCount(id, ReloadCallback())?.let { addDisposable(it) }
    }

    /**
     * A pinned conversation (topTime above 0) is unpinned; any other is pinned.
     */
    fun setConversationTop(id: String, topTime: Long) {
        model.setConversationTop(id, topTime <= 0L, ReloadCallback())?.let { addDisposable(it) }
    }

    /**
     * Group creation starts from a temporary member list holding the current user.
     */
    fun addTempUsers() {
        val userId = AccountHelper.getUserId() ?: ""
        addDisposable(tempUserModel.addTempUserChecked(listOf(userId), object : ResultCallback<Boolean>() {
            override fun onSuccess(data: Boolean) {
                getView()?.openCreateGroup()
            }

            override fun onError(code: Int, message: String) {
                getView()?.showError(message)
            }
        }))
    }

    private inner class ReloadCallback : ResultCallback<Boolean>() {
        override fun onSuccess(data: Boolean) {
            loadConversations()
        }

        override fun onError(code: Int, message: String) {
            getView()?.showError(message)
        }
    }
}
